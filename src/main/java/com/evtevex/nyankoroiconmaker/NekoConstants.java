/*
 * Holds the static lookup tables the editor picks parts from: BODY, EAR, TAIL, PATTERN, EYE, NOSE,
 * WISKERS, COLOR and BG. Each row bundles Android resource IDs for a grid icon, the drawn image
 * and a label string. The nested PartsData subclasses add masks and outlines, four eye image
 * slots, a nose base layer, or pattern flags. Rows are read by index: NoseFragment lists NOSE in
 * array order and stores the tapped position on the Neko, so a row's position is its id. A
 * resource ID of 0, which Android never assigns, marks a slot with no image, while -1 marks
 * missing eye images.
 */
package com.evtevex.nyankoroiconmaker;

import android.graphics.Color;

/**
 * Row counts are BODY 5, EAR 7, TAIL 9, PATTERN 55, EYE 14, NOSE 7, WISKERS 6, COLOR 24 and BG 5.
 * Every BODY and TAIL row, and the ear_lop EAR row, pass resId 0, so those rows set only their
 * mask and outline drawables. The other EAR rows carry an image, and several share one: the
 * normal, cut_right and wooly rows all reuse ear_normal.
 */
public class NekoConstants {
	/**
	 * Marks an empty slot in EyeData.eye, using -1 rather than 0. The four-argument EyeData
	 * constructor puts it in slots 0 and 1, and the eye07 row passes it explicitly for slots 2 and
	 * 3.
	 */
	public final static int EYE_NOTHING = -1;
	/**
	 * A -1 sentinel kept beside COLOR. Each of COLOR's 24 entries is a packed ARGB int from
	 * Color.rgb with alpha fixed at 0xFF, e.g. Color.rgb(0x79, 0x19, 0x19) packs to 0xFF791919.
	 */
	public final static int COLOR_NOTHING = -1;
	/**
	 * Matches the type value 1 that PATTERN gives every row whose drawable name contains shima.
	 * All other PATTERN rows, including the hachiware and buchi ones, use 0.
	 */
	public final static int TYPE_SIMA = 1;
	
	/**
	 * ボディのデータ
	 */
	public final static MaskPartsData[] BODY = { 
			new MaskPartsData(R.drawable.icon_normal, 0, R.drawable.body_normal_mask, R.drawable.body_normal_outline, R.string.frame01), 
			new MaskPartsData(R.drawable.icon_body_fat, 0, R.drawable.body_fat_mask, R.drawable.body_fat_outline, R.string.frame02),
			new MaskPartsData(R.drawable.icon_body_shortleg, 0, R.drawable.body_shortleg_mask, R.drawable.body_shortleg_outline, R.string.frame03),
			new MaskPartsData(R.drawable.icon_body_woolly, 0, R.drawable.body_woolly_mask, R.drawable.body_woolly_outline, R.string.frame04),
			new MaskPartsData(R.drawable.icon_body_woollyshortleg, 0, R.drawable.body_woollyshortleg_mask, R.drawable.body_woollyshortleg_outline, R.string.frame05) };

	/**
	 * 耳のデータ
	 */
	public final static MaskPartsData[] EAR = { 
			new MaskPartsData(R.drawable.icon_ear_normal, R.drawable.ear_normal, R.drawable.ear_normal_mask, R.drawable.ear_normal_outline, R.string.ear01), 
			new MaskPartsData(R.drawable.icon_ear_carl, R.drawable.ear_carl, R.drawable.ear_carl_mask, R.drawable.ear_carl_outline, R.string.ear02),
			new MaskPartsData(R.drawable.icon_ear_cut_right, R.drawable.ear_normal, R.drawable.ear_cut_right_mask, R.drawable.ear_cut_right_outline, R.string.ear03),
			new MaskPartsData(R.drawable.icon_ear_cut_left, R.drawable.ear_cut_left, R.drawable.ear_cut_left_mask, R.drawable.ear_cut_left_outline, R.string.ear04),
			new MaskPartsData(R.drawable.icon_ear_lop, 0, R.drawable.ear_lop_mask, R.drawable.ear_lop_outline, R.string.ear05),
			new MaskPartsData(R.drawable.icon_ear_wooly, R.drawable.ear_normal, R.drawable.ear_normal_mask, R.drawable.ear_wooly_outline, R.string.ear06),
			new MaskPartsData(R.drawable.icon_ear_round, R.drawable.ear_round, R.drawable.ear_round_mask, R.drawable.ear_round_outline, R.string.ear07),
			};

	/**
	 * しっぽのデータ
	 */
	public final static MaskPartsData[] TAIL = {
			new MaskPartsData(R.drawable.icon_normal, 0,	R.drawable.tail_normal_mask,		R.drawable.tail_normal_outline,		R.string.tail_normal),
			new MaskPartsData(R.drawable.icon_tail_thin, 0, R.drawable.tail_thin_mask,			R.drawable.tail_thin_outline,		R.string.tail_thin),
			new MaskPartsData(R.drawable.icon_tail_thick, 0, R.drawable.tail_thick_mask,		R.drawable.tail_thick_outline,		R.string.tail_thick),
			new MaskPartsData(R.drawable.icon_tail_bob, 0, R.drawable.tail_bob_mask,			R.drawable.tail_bob_outline,		R.string.tail_bob),
			new MaskPartsData(R.drawable.icon_tail_nothing, 0, R.drawable.tail_nothing_mask,	R.drawable.tail_nothing_outline,	R.string.tail_nothing),
			new MaskPartsData(R.drawable.icon_tail_hook_long, 0, R.drawable.tail_hook_long_mask,	R.drawable.tail_hook_long_outline,	R.string.tail_hook_long),
			new MaskPartsData(R.drawable.icon_tail_hook_short, 0, R.drawable.tail_hook_short_mask,	R.drawable.tail_hook_short_outline,	R.string.tail_hook_short),
			new MaskPartsData(R.drawable.icon_tail_wooly, 0, R.drawable.tail_wooly_mask,		R.drawable.tail_wooly_outline,		R.string.tail_wooly),
			new MaskPartsData(R.drawable.icon_tail_lion, 0, R.drawable.tail_lion_mask,			R.drawable.tail_lion_outline,		R.string.tail_lion),
			};

	/**
	 * 柄のデータ
	 */
	public final static PatternData[] PATTERN = { 
		new PatternData(R.drawable.icon_pattern_hatiware,	R.drawable.pattern_hachiware,			R.string.pattern_hachiware, 0),
		new PatternData(R.drawable.icon_pattern_shade,	R.drawable.pattern_shade,		R.string.pattern_shade, 0),
		new PatternData(R.drawable.icon_pattern_shima_amesho,	R.drawable.pattern_shima_amesho,		R.string.pattern_shima_tabby, 1),
		new PatternData(R.drawable.icon_pattern_shima_bengal,	R.drawable.pattern_shima_bengal,		R.string.pattern_shima_spot, 1),
		new PatternData(R.drawable.icon_pattern_sabi,	R.drawable.pattern_sabi,		R.string.pattern_sabi, 0),
		new PatternData(R.drawable.icon_pattern_shima_tiger,	R.drawable.pattern_shima_tiger,		R.string.pattern_shima_tiger, 1),
		new PatternData(R.drawable.icon_pattern_point_ear_left,	R.drawable.pattern_point_ear_left,		R.string.pattern_point_ear_right, 0),
		new PatternData(R.drawable.icon_pattern_point_ear_right,	R.drawable.pattern_point_ear_right,		R.string.pattern_point_ear_left, 0),
		new PatternData(R.drawable.icon_pattern_point_nose,	R.drawable.pattern_point_nose,		R.string.pattern_point_face, 0),
		new PatternData(R.drawable.icon_pattern_point_face_s,	R.drawable.pattern_point_face_s,		R.string.pattern_point_face, 0),
		new PatternData(R.drawable.icon_pattern_point_face_m,	R.drawable.pattern_point_face_m,		R.string.pattern_point_face, 0),
		new PatternData(R.drawable.icon_pattern_point_face_l,	R.drawable.pattern_point_face_l,		R.string.pattern_point_face, 0),
		new PatternData(R.drawable.icon_pattern_point_leg_fl,	R.drawable.pattern_point_leg_fl,		R.string.pattern_point_leg_front, 0),
		new PatternData(R.drawable.icon_pattern_point_leg_fr,	R.drawable.pattern_point_leg_fr,		R.string.pattern_point_leg_front, 0),
		new PatternData(R.drawable.icon_pattern_point_leg_bl,	R.drawable.pattern_point_leg_bl,		R.string.pattern_point_leg_back, 0),
		new PatternData(R.drawable.icon_pattern_point_leg_br,	R.drawable.pattern_point_leg_br,		R.string.pattern_point_leg_back, 0),
		new PatternData(R.drawable.icon_pattern_point_leg_short_fl,	R.drawable.pattern_point_leg_short_fl,		R.string.pattern_point_leg_front, 0),
		new PatternData(R.drawable.icon_pattern_point_leg_short_fr,	R.drawable.pattern_point_leg_short_fr,		R.string.pattern_point_leg_front, 0),
		new PatternData(R.drawable.icon_pattern_point_leg_short_bl,	R.drawable.pattern_point_leg_short_bl,		R.string.pattern_point_leg_back, 0),
		new PatternData(R.drawable.icon_pattern_point_leg_short_br,	R.drawable.pattern_point_leg_short_br,		R.string.pattern_point_leg_back, 0),
		new PatternData(R.drawable.icon_pattern_point_tail,	R.drawable.pattern_point_tail,		R.string.pattern_point_tail, 0),
		new PatternData(R.drawable.icon_pattern_point_tail_middle,	R.drawable.pattern_point_tail_middle,		R.string.pattern_point_tail, 0),
		new PatternData(R.drawable.icon_pattern_point_tail_short,	R.drawable.pattern_point_tail_short,		R.string.pattern_point_tail, 0),
		new PatternData(R.drawable.icon_pattern_shima_head,	R.drawable.pattern_shima_head,		R.string.pattern_shima_head, 1),
		new PatternData(R.drawable.icon_pattern_shima_body,	R.drawable.pattern_shima_body,		R.string.pattern_shima_body, 1),
		new PatternData(R.drawable.icon_pattern_shima_tail,	R.drawable.pattern_shima_tail,		R.string.pattern_shima_tail, 1),
		new PatternData(R.drawable.icon_pattern_shima_leg_fl,	R.drawable.pattern_shima_leg_fl,		R.string.pattern_shima_leg, 1),
		new PatternData(R.drawable.icon_pattern_shima_leg_fr,	R.drawable.pattern_shima_leg_fr,		R.string.pattern_shima_leg, 1),
		new PatternData(R.drawable.icon_pattern_shima_leg_bl,	R.drawable.pattern_shima_leg_bl,		R.string.pattern_shima_leg, 1),
		new PatternData(R.drawable.icon_pattern_shima_leg_br,	R.drawable.pattern_shima_leg_br,		R.string.pattern_shima_leg, 1),
		new PatternData(R.drawable.icon_pattern_hachiware_head_1,	R.drawable.pattern_hachiware_head_1,		R.string.pattern_shima_hachiparts_head, 0),
		new PatternData(R.drawable.icon_pattern_hachiware_head_2,	R.drawable.pattern_hachiware_head_2,		R.string.pattern_shima_hachiparts_head, 0),
		new PatternData(R.drawable.icon_pattern_hachiware_head_3,	R.drawable.pattern_hachiware_head_3,		R.string.pattern_shima_hachiparts_head, 0),
		new PatternData(R.drawable.icon_pattern_hachiware_head_4,	R.drawable.pattern_hachiware_head_4,		R.string.pattern_shima_hachiparts_head, 0),
		new PatternData(R.drawable.icon_pattern_hachiware_head_5,	R.drawable.pattern_hachiware_head_5,		R.string.pattern_shima_hachiparts_head, 0),
		new PatternData(R.drawable.icon_pattern_hachiware_body_1,	R.drawable.pattern_hachiware_body_1,		R.string.pattern_shima_hachiparts_body, 0),
		new PatternData(R.drawable.icon_pattern_hachiware_body_2,	R.drawable.pattern_hachiware_body_2,		R.string.pattern_shima_hachiparts_body, 0),
		new PatternData(R.drawable.icon_pattern_hachiware_body_3,	R.drawable.pattern_hachiware_body_3,		R.string.pattern_shima_hachiparts_body, 0),
		new PatternData(R.drawable.icon_pattern_hachiware_body_4,	R.drawable.pattern_hachiware_body_4,		R.string.pattern_shima_hachiparts_body, 0),
		new PatternData(R.drawable.icon_pattern_hachiware_body_5,	R.drawable.pattern_hachiware_body_5,		R.string.pattern_shima_hachiparts_body, 0),
		new PatternData(R.drawable.icon_pattern_buchi_face1,	R.drawable.pattern_buchi_face1,		R.string.pattern_shima_buchi, 0, true),
		new PatternData(R.drawable.icon_pattern_buchi_face2,	R.drawable.pattern_buchi_face2,		R.string.pattern_shima_buchi, 0, true),
		new PatternData(R.drawable.icon_pattern_buchi_01,	R.drawable.pattern_buchi_01,		R.string.pattern_shima_buchi, 0, true),
		new PatternData(R.drawable.icon_pattern_buchi_02,	R.drawable.pattern_buchi_02,		R.string.pattern_shima_buchi, 0, true),
		new PatternData(R.drawable.icon_pattern_buchi_03,	R.drawable.pattern_buchi_03,		R.string.pattern_shima_buchi, 0, true),
		new PatternData(R.drawable.icon_pattern_buchi_04,	R.drawable.pattern_buchi_04,		R.string.pattern_shima_buchi, 0, true),
		new PatternData(R.drawable.icon_pattern_buchi_05,	R.drawable.pattern_buchi_05,		R.string.pattern_shima_buchi, 0, true),
		new PatternData(R.drawable.icon_pattern_buchi_06,	R.drawable.pattern_buchi_06,		R.string.pattern_shima_buchi, 0, true),
		new PatternData(R.drawable.icon_pattern_buchi_07,	R.drawable.pattern_buchi_07,		R.string.pattern_shima_buchi, 0, true),
		new PatternData(R.drawable.icon_pattern_buchi_08,	R.drawable.pattern_buchi_08,		R.string.pattern_shima_buchi, 0, true),
		new PatternData(R.drawable.icon_pattern_buchi_09,	R.drawable.pattern_buchi_09,		R.string.pattern_shima_buchi, 0, true),
		new PatternData(R.drawable.icon_pattern_buchi_10,	R.drawable.pattern_buchi_10,		R.string.pattern_shima_buchi, 0, true),
		new PatternData(R.drawable.icon_pattern_buchi_11,	R.drawable.pattern_buchi_11,		R.string.pattern_shima_buchi, 0, true),
		new PatternData(R.drawable.icon_pattern_buchi_12,	R.drawable.pattern_buchi_12,		R.string.pattern_shima_buchi, 0, true),
		new PatternData(R.drawable.icon_pattern_buchi_13,	R.drawable.pattern_buchi_13,		R.string.pattern_shima_buchi, 0, true),
		};
	
	/**
	 * 目のデータ
	 */
	public final static EyeData[] EYE = { 
			new EyeData(R.drawable.icon_eye_normal, R.drawable.eye_normal_right, R.drawable.eye_normal_left, R.string.eye01),
			new EyeData(R.drawable.icon_eye_angry, R.drawable.eye_angry_right, R.drawable.eye_angry_left, R.string.eye02),
			new EyeData(R.drawable.icon_eye_bad, R.drawable.eye_bad_right, R.drawable.eye_bad_left, R.string.eye03),
			new EyeData(R.drawable.icon_eye_crossed, R.drawable.eye_crossed_right_01, R.drawable.eye_crossed_left_01, R.drawable.eye_crossed_right_02, R.drawable.eye_crossed_left_02, R.string.eye04),
			new EyeData(R.drawable.icon_eye_cute, R.drawable.eye_cute_right, R.drawable.eye_cute_left, R.string.eye05),
			new EyeData(R.drawable.icon_eye_half, R.drawable.eye_half_right, R.drawable.eye_half_left, R.string.eye06),
			new EyeData(R.drawable.icon_eye_light, R.drawable.eye_light_right, R.drawable.eye_light_left, EYE_NOTHING, EYE_NOTHING, R.string.eye07),
			new EyeData(R.drawable.icon_eye_long, R.drawable.eye_long_right, R.drawable.eye_long_left, R.string.eye08),
			new EyeData(R.drawable.icon_eye_real, R.drawable.eye_real_right_01, R.drawable.eye_real_left_01, R.drawable.eye_real_right_02, R.drawable.eye_real_left_02, R.string.eye09),
			new EyeData(R.drawable.icon_eye_sleep, R.drawable.eye_sleep_right, R.drawable.eye_sleep_left, R.string.eye10),
			new EyeData(R.drawable.icon_eye_sleep2, R.drawable.eye_sleep2_right, R.drawable.eye_sleep2_left, R.string.eye11),
			new EyeData(R.drawable.icon_eye_smile, R.drawable.eye_smile_right, R.drawable.eye_smile_left, R.string.eye12),
			new EyeData(R.drawable.icon_eye_white, R.drawable.eye_white_right_01, R.drawable.eye_white_left_01, R.drawable.eye_white_right_02, R.drawable.eye_white_left_02, R.string.eye13),
			new EyeData(R.drawable.icon_eye_x, R.drawable.eye_x_right, R.drawable.eye_x_left, R.string.eye14)
			};

	/**
	 * Seven rows. The open, angry, surprise and wide rows use the four-argument NoseData
	 * constructor and carry a base drawable; normal, omega and smile leave base at 0. NoseFragment
	 * saves the tapped grid position as the nose id. Reordering or inserting rows therefore
	 * changes which nose an already stored id selects.
	 */
	public final static NoseData[] NOSE = { 
			new NoseData(R.drawable.icon_nose_normal, R.drawable.nose_normal, R.string.nose01),
			new NoseData(R.drawable.icon_nose_open, R.drawable.nose_open, R.drawable.nose_open_base, R.string.nose02),
			new NoseData(R.drawable.icon_nose_angry, R.drawable.nose_angry, R.drawable.nose_angry_base, R.string.nose03),
			new NoseData(R.drawable.icon_nose_omega, R.drawable.nose_omega, R.string.nose04),
			new NoseData(R.drawable.icon_nose_smile, R.drawable.nose_smile, R.string.nose05),
			new NoseData(R.drawable.icon_nose_surprise, R.drawable.nose_surprise, R.drawable.nose_surprise_base, R.string.nose06),
			new NoseData(R.drawable.icon_nose_wide, R.drawable.nose_wide, R.drawable.nose_wide_base, R.string.nose07),
			};

	/**
	 * Plain PartsData rows. The first row has resId 0, so index 0 carries only an icon and a label
	 * with no drawn image, while the other five each name their own drawable.
	 */
	public final static PartsData[] WISKERS = { 
			new PartsData(R.drawable.icon_wiskers_non, 0, R.string.wiskers00),
			new PartsData(R.drawable.icon_wiskers_normal, R.drawable.wiskers_normal, R.string.wiskers01),
			new PartsData(R.drawable.icon_wiskers_few, R.drawable.wiskers_few, R.string.wiskers02),
			new PartsData(R.drawable.icon_wiskers_limp, R.drawable.wiskers_limp, R.string.wiskers03),
			new PartsData(R.drawable.icon_wiskers_over, R.drawable.wiskers_over, R.string.wiskers04),
			new PartsData(R.drawable.icon_wiskers_under, R.drawable.wiskers_under, R.string.wiskers05),
			};

	/**
	 * 色のデータ
	 */
	public final static int[] COLOR = { 
			Color.rgb(0x00, 0x00, 0x00),
			Color.rgb(0x31, 0x31, 0x31),
			Color.rgb(0x4D, 0x4D, 0x4D),
			Color.rgb(0x95, 0x95, 0x95),
			Color.rgb(0xD2, 0xD2, 0xD2),
			Color.rgb(0xFF, 0xFF, 0xFF),
			Color.rgb(0x38, 0x07, 0x07),
			Color.rgb(0x79, 0x19, 0x19),
			Color.rgb(0x9B, 0x3D, 0x3D),
			Color.rgb(0xC7, 0x88, 0x88),
			Color.rgb(0xDD, 0xC8, 0xB9), 
			Color.rgb(0x62, 0x45, 0x00),
			Color.rgb(0xA8, 0x71, 0x00),
			Color.rgb(0xCC, 0x90, 0x14),
			Color.rgb(0xF0, 0xC5, 0x6D),
			Color.rgb(0xFF, 0xE8, 0xBA),
			Color.rgb(0xFF, 0xDE, 0x00),
			Color.rgb(0x7B, 0xC3, 0x50),
			Color.rgb(0x50, 0xB9, 0xC3),
			Color.rgb(0xD0, 0x42, 0x55),
			Color.rgb(0xDB, 0x7B, 0xB1),
			Color.rgb(0xA4, 0xA9, 0xCF),
			Color.rgb(0x74, 0x19, 0x99),
			Color.rgb(0xCF, 0xE2, 0x83) };

	/**
	 * The first row has resId 0. The other four reuse their icon drawable as the full image, so
	 * for those rows iconResId equals resId.
	 */
	public final static BgData[] BG = {
			new BgData(R.drawable.bg0, 0, R.string.bg00), 
			new BgData(R.drawable.bg1, R.drawable.bg1, R.string.bg01),
			new BgData(R.drawable.bg2, R.drawable.bg2, R.string.bg02),
			new BgData(R.drawable.bg3, R.drawable.bg3, R.string.bg03),
			new BgData(R.drawable.bg4, R.drawable.bg4, R.string.bg04),
	};
	
	/**
	 * Base row of three Android resource IDs: iconResId for the grid cell, resId for the drawn
	 * image (0 when none) and textResId for the label. All fields are final, so a row never
	 * changes once the static tables are built.
	 */
	static class PartsData {
		public final int iconResId;
		public final int resId;
		public final int textResId;
		/**
		 * Parameter order is icon, image, label. EyeData always passes 0 for the image here
		 * because its pictures live in its own array.
		 */
		public PartsData(int iconResId, int resId, int textResId) {
			this.iconResId = iconResId;
			this.textResId = textResId;
			this.resId = resId;
		}
	}

	/**
	 * Adds a mask drawable and an outline drawable to each row.
	 */
	static class MaskPartsData extends PartsData {
		public final int maskResId;
		public final int outlineResId;
		/**
		 * Argument order differs from PartsData: mask and outline come between resId and the
		 * label. Table rows therefore read icon, image, mask, outline, label, and swapping two
		 * ints here compiles without error.
		 */
		public MaskPartsData(int iconResId, int resId, int maskResId, int outlineResId, int textResId) {
			super(iconResId, resId, textResId);
			this.maskResId = maskResId;
			this.outlineResId = outlineResId;
		}
	}

	/**
	 * Keeps resId at 0 and stores per-eye images in eye instead. By the constructor parameter
	 * names, the order is blurred right, blurred left, sharp right, sharp left.
	 */
	static class EyeData extends PartsData {
		/**
		 * Always length 4. Slots that are not supplied hold EYE_NOTHING, never 0.
		 */
		public final int [] eye = new int [4];
		/**
		 * Fills only the sharp slots 2 and 3. For example, the eye01 row yields {-1, -1,
		 * eye_normal_right, eye_normal_left}.
		 */
		public EyeData(int iconResId, int rightResId, int leftResId, int textResId) {
			super(iconResId, 0, textResId);
			this.eye[0] = NekoConstants.EYE_NOTHING;
			this.eye[1] = NekoConstants.EYE_NOTHING;
			this.eye[2] = rightResId;
			this.eye[3] = leftResId;
		}
		/**
		 * Fills all four slots as passed. The eye07 row passes EYE_NOTHING for the sharp pair,
		 * giving {eye_light_right, eye_light_left, -1, -1}. So across EYE, neither the first pair
		 * nor the second pair of slots is guaranteed to hold an image.
		 */
		public EyeData(int iconResId, int blurredRightResId, int blurredLeftResId, int sharpRightResId, int sharpLeftResId, int textResId) {
			super(iconResId, 0, textResId);
			this.eye[0] = blurredRightResId;
			this.eye[1] = blurredLeftResId;
			this.eye[2] = sharpRightResId;
			this.eye[3] = sharpLeftResId;
		}
	}

	/**
	 * Adds base, a second nose drawable, which is 0 when a row has none.
	 */
	static class NoseData extends PartsData {
		public final int base;
		public NoseData(int iconResId, int resId, int textResId) {
			super(iconResId, resId, textResId);
			this.base = 0;
		}
		/**
		 * Used only by the four NOSE rows that name a *_base drawable.
		 */
		public NoseData(int iconResId, int resId, int baseResId, int textResId) {
			super(iconResId, resId, textResId);
			this.base = baseResId;
		}
	}
	
	/**
	 * Adds no fields over PartsData; only the type differs.
	 */
	static class BgData extends PartsData {
		public BgData(int iconResId, int resId, int textResId) {
			super(iconResId, resId, textResId);
		}
	}
	
	/**
	 * Labels repeat across PATTERN rows: four rows share pattern_point_leg_front, for instance. So
	 * textResId does not identify a row; only its index does.
	 */
	static class PatternData extends PartsData {
		/**
		 * In PATTERN this is either 1, equal to TYPE_SIMA, or 0.
		 */
		public final int type;
		/**
		 * True only for the 15 buchi rows, which are the only callers of the five-argument
		 * constructor.
		 */
		public final boolean movable;
		/**
		 * The four-argument form fixes movable to false.
		 */
		public PatternData(int iconResId, int resId, int textResId, int type) {
			super(iconResId, resId, textResId);
			this.type = type;
			this.movable = false;
		}
		/**
		 * Same as the four-argument form but takes movable explicitly.
		 */
		public PatternData(int iconResId, int resId, int textResId, int type, boolean movable) {
			super(iconResId, resId, textResId);
			this.type = type;
			this.movable = movable;
		}
	}
	
}
