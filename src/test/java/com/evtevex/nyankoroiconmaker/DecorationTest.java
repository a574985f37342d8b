/*
 * Robolectric tests for the decoration screens: patterns, colours and text. Each test starts
 * EditActivity through EditActivityRule, opens a screen from the drawer and drives its grids and
 * dialogs with taps and clicks. It then checks both the Neko model and the rendered preview
 * bitmap. The helpers shown and pickPalette read cell icons and tap palette entries in whichever
 * colour picker is open under the dialog tag.
 */
package com.evtevex.nyankoroiconmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evtevex.nyankoroiconmaker.view.ColorPickerDialog;
import com.evtevex.nyankoroiconmaker.view.FullColorPickerDialog;
import com.evtevex.nyankoroiconmaker.view.PatternPositionDialog;
import com.evtevex.nyankoroiconmaker.view.PatternTutorialDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecorationTest {
	@Rule public EditActivityRule app = new EditActivityRule();

	/**
	 * The colour a newly added pattern is expected to start with, as the first pattern test
	 * checks.
	 */
	private static final int ORANGE = Color.rgb(204, 144, 20);
	/**
	 * Grid position of the buchi pattern whose cell shows a move icon; the test uses the same
	 * number as the pattern's image id.
	 */
	private static final int BUCHI_01 = 42;

	private boolean shown(int position, int iconId) {
		// Lays out the grid, takes the cell at that position and reports whether the given icon in
		// it is visible.
		return app.cell(app.grid(), position).findViewById(iconId).getVisibility() == View.VISIBLE;
	}

	/** Taps a palette colour in the open colour picker. */
	private void pickPalette(int index) {
		// Fails early if a different dialog, or none, is open under the dialog tag.
		assertTrue(app.dialog() instanceof ColorPickerDialog);
		app.tap(app.dialogView(R.id.dialog_color_gridView), index);
	}

	@Test
	public void patternsAddRecolourRemoveMoveAndClear() {
		app.start();
		app.open(R.id.ll_pattern);
		// The tutorial: page 1, Next, page 2, OK.
		assertTrue(app.dialog() instanceof PatternTutorialDialog);
		// Only page 1 is visible at first. Next swaps the pages, and OK closes the dialog and
		// stores the tutorial_pattern flag.
		assertEquals(View.GONE, app.dialogView(R.id.ll_tutorial_pattern2).getVisibility());
		app.click(app.dialogView(R.id.dialog_button_next));
		assertEquals(View.VISIBLE, app.dialogView(R.id.ll_tutorial_pattern2).getVisibility());
		assertEquals(View.GONE, app.dialogView(R.id.ll_tutorial_pattern1).getVisibility());
		app.click(app.dialogView(R.id.dialog_button_ok));
		assertNull(app.dialog());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app.activity).getBoolean("tutorial_pattern", false));

		Neko neko = app.neko();
		Bitmap before = app.preview();
		// Tapping an unused pattern adds it: it gets ORANGE, a delete icon appears in its cell and
		// the preview changes.
		app.tap(app.grid(), 1);
		int added = neko.getPatternIndexByImageId(1);
		assertEquals(ORANGE, neko.getPatternList().get(added).color);
		assertTrue(shown(1, R.id.imageView_delete));
		assertFalse(before.sameAs(app.preview()));

		// Tapping a pattern that is already added opens the colour picker instead, with the
		// used-colour grid visible and one entry per used colour.
		app.tap(app.grid(), 1);
		assertEquals(View.VISIBLE, app.dialogView(R.id.textView_usedcolor).getVisibility());
		assertEquals(neko.getUsedColorData().size(),
				((GridView) app.dialogView(R.id.dialog_usedcolor_gridView)).getCount());
		pickPalette(17);
		assertEquals(NekoConstants.COLOR[17], neko.getPatternList().get(added).color);

		// The delete icon removes the pattern, so its lookup returns -1 and the icon hides again.
		app.click(app.cell(app.grid(), 1).findViewById(R.id.imageView_delete));
		assertEquals(-1, neko.getPatternIndexByImageId(1));
		assertFalse(shown(1, R.id.imageView_delete));

		// The move icon of a buchi pattern adds it and opens the arrows.
		assertTrue(shown(BUCHI_01, R.id.imageView_move));
		assertFalse(shown(1, R.id.imageView_move));
		app.click(app.cell(app.grid(), BUCHI_01).findViewById(R.id.imageView_move));
		assertTrue(app.dialog() instanceof PatternPositionDialog);
		Neko.Pattern buchi = neko.getPatternList().get(neko.getPatternIndexByImageId(BUCHI_01));
		before = app.preview();
		// Each arrow press moves the pattern by 10. Two rights and one up give x 20 and y -10,
		// then one left and one down bring it back to 10 and 0.
		app.click(app.dialogView(R.id.imageButton_right));
		app.click(app.dialogView(R.id.imageButton_right));
		app.click(app.dialogView(R.id.imageButton_up));
		assertEquals(20, buchi.x);
		assertEquals(-10, buchi.y);
		assertFalse(before.sameAs(app.preview()));
		app.click(app.dialogView(R.id.imageButton_left));
		app.click(app.dialogView(R.id.imageButton_down));
		assertEquals(10, buchi.x);
		assertEquals(0, buchi.y);
		app.click(app.dialogView(R.id.dialog_button_ok));
		assertNull(app.dialog());

		// Clear empties the whole pattern list and hides the delete icon in every cell.
		app.click(app.activity.findViewById(R.id.button_pattern_clear));
		assertTrue(neko.getPatternList().isEmpty());
		assertFalse(shown(BUCHI_01, R.id.imageView_delete));
	}

	@Test
	public void shimaPatternsStartDarkBrown() {
		app.start();
		app.open(R.id.ll_pattern);
		// Grid entry 2 is a shima pattern, which starts with a different default colour than
		// ORANGE.
		app.tap(app.grid(), 2);
		Neko neko = app.neko();
		assertEquals(Color.rgb(56, 7, 7), neko.getPatternList().get(neko.getPatternIndexByImageId(2)).color);
	}

	@Test
	public void colourSwatchTapRecoloursThatPart() {
		app.start();
		app.open(R.id.ll_color);
		GridView grid = app.grid();
		// outline, ear, base, three patterns, two eye slots, nose, whiskers
		assertEquals(10, grid.getCount());
		assertEquals(app.activity.getString(R.string.outline),
				((TextView) app.cell(grid, 0).findViewById(R.id.textView_colorGridViewColmun_title)).getText());
		Bitmap before = app.preview();
		app.tap(grid, 8);
		pickPalette(19);
		assertEquals(NekoConstants.COLOR[19], app.neko().getNoseColor());
		// swatch draws the cell and reads its centre pixel, so this checks the colour that is
		// shown, not just the model.
		assertEquals(NekoConstants.COLOR[19], app.swatch(app.cell(app.grid(), 8).findViewById(R.id.colorpickerColomn)));
		// Each swatch's oval keeps its own colour, not the one set last on another swatch.
		assertEquals(app.neko().getFrameColor(), ((GradientDrawable) app.cell(app.grid(), 0)
				.findViewById(R.id.colorpickerColomn).getBackground()).getColor().getDefaultColor());
		assertEquals(NekoConstants.COLOR[19], ((GradientDrawable) app.cell(app.grid(), 8)
				.findViewById(R.id.colorpickerColomn).getBackground()).getColor().getDefaultColor());
		assertFalse(before.sameAs(app.preview()));
	}

	/** Picks a distinct palette colour for every swatch, then reads each part back. */
	private void recolourEverySwatch() {
		app.open(R.id.ll_color);
		// getCount is read on every pass, so the loop follows the grid's current length; position
		// n receives palette colour n.
		for (int position = 0; position < app.grid().getCount(); position++) {
			app.tap(app.grid(), position);
			pickPalette(position);
		}
	}

	@Test
	public void everySlotTakesItsOwnColour() {
		app.start();
		Neko neko = app.neko();
		// Normal eye: slots 2 and 3 only, listed after three patterns.
		recolourEverySwatch();
		int[] c = NekoConstants.COLOR;
		assertEquals(c[0], neko.getFrameColor());
		assertEquals(c[1], neko.getEarColor());
		assertEquals(c[2], neko.getBaseColor());
		// Swatches 3 to 5 are the three patterns, in list order.
		for (int i = 0; i < 3; i++) assertEquals(c[3 + i], neko.getPatternList().get(i).color);
		assertEquals(c[6], neko.getEyeColor()[Neko.EYE_RIGHT_LAYER2]);
		assertEquals(c[7], neko.getEyeColor()[Neko.EYE_LEFT_LAYER2]);
		assertEquals(c[8], neko.getNoseColor());
		assertEquals(c[9], neko.getWiskersColor());

		// Crossed eye: all four slots; no patterns and no whiskers shift the rest forward.
		neko.setEyeId(3);
		neko.removePattern();
		neko.setWiskersId(0);
		recolourEverySwatch();
		// Three fixed parts, four eye slots and the nose make eight swatches, so the nose moves to
		// position 7 and the whiskers get no swatch.
		assertEquals(3 + 4 + 1, app.grid().getCount());
		for (int i = 0; i < 4; i++) assertEquals(c[3 + i], neko.getEyeColor()[i]);
		assertEquals(c[7], neko.getNoseColor());
		// The whiskers keep colour 9 from the first pass, because there is no whisker swatch now.
		assertEquals(c[9], neko.getWiskersColor());
	}

	@Test
	public void fullColourPickerReportsToTheSameTarget() {
		app.start();
		app.open(R.id.ll_color);
		app.tap(app.grid(), 0);
		// Add colour in the palette picker opens the full picker, which must report to the same
		// frame swatch target.
		app.click(app.dialogView(R.id.dialog_button_addcolor));
		assertTrue(app.dialog() instanceof FullColorPickerDialog);
		((SeekBar) app.dialogView(R.id.seekBar_red)).setProgress(10);
		((SeekBar) app.dialogView(R.id.seekBar_green)).setProgress(200);
		((SeekBar) app.dialogView(R.id.seekBar_blue)).setProgress(30);
		assertEquals(Color.rgb(10, 200, 30), app.swatch(app.dialogView(R.id.colorpickerColomn)));
		app.click(app.dialogView(R.id.dialog_button_ok));
		assertEquals(Color.rgb(10, 200, 30), app.neko().getFrameColor());
		assertNull(app.dialog());

		// Cancel changes nothing.
		app.tap(app.grid(), 0);
		app.click(app.dialogView(R.id.dialog_button_addcolor));
		((SeekBar) app.dialogView(R.id.seekBar_red)).setProgress(99);
		// Moving red to 99 and then cancelling leaves the frame colour at the value set by the
		// earlier OK.
		app.click(app.dialogView(R.id.dialog_button_cancel));
		assertEquals(Color.rgb(10, 200, 30), app.neko().getFrameColor());
		assertNull(app.dialog());
	}

	@Test
	public void textIsDrawnOnOkAndTakesItsColour() {
		app.start();
		app.open(R.id.ll_text);
		EditText editText = app.activity.findViewById(R.id.editText);
		assertEquals("", editText.getText().toString());
		int textColor = app.neko().getTextColor();
		// Before any text is set, rows 400 to 469 of the preview hold no pixel of the text colour.
		assertEquals(0, app.count(textColor, 400, 470));

		// Enter only hides the keyboard.
		InputMethodManager imm = (InputMethodManager) app.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		editText.setText("Tama");
		imm.showSoftInput(editText, 0);
		// A true result means the text field consumed Enter. The keyboard then hides, and the
		// model text stays empty until OK.
		assertTrue(editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
		assertFalse(shadowOf(imm).isSoftInputVisible());
		assertEquals("", app.neko().getText());

		app.click(app.activity.findViewById(R.id.button_ok));
		assertEquals("Tama", app.neko().getText());
		// OK draws the text in rows 400 to 469, with more than 100 matching pixels, and leaves
		// rows 0 to 379 free of that colour.
		assertTrue(app.count(textColor, 400, 470) > 100);
		assertEquals(0, app.count(textColor, 0, 380));

		View swatch = app.activity.findViewById(R.id.colorpickerColomn);
		app.click(swatch);
		// The text swatch opens the palette picker, and entry 22 recolours the model, the swatch
		// and the drawn text.
		pickPalette(22);
		assertEquals(NekoConstants.COLOR[22], app.neko().getTextColor());
		assertEquals(NekoConstants.COLOR[22], app.swatch(swatch));
		assertTrue(app.count(NekoConstants.COLOR[22], 400, 470) > 100);

		// Empty text on OK removes the drawn text entirely.
		editText.setText("");
		app.click(app.activity.findViewById(R.id.button_ok));
		assertEquals(0, app.count(NekoConstants.COLOR[22], 400, 470));
	}
}
