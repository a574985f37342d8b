/*
 * Robolectric tests for the part-picker screens. The pick helper opens one screen and checks that
 * its grid has one cell per table row. It then taps a cell and checks that the part id becomes the
 * tapped position, the check mark moves and the preview changes. Each test afterwards probes a
 * pixel that differs between the old and new preview. The background screen is tested separately,
 * since it tints a separate image instead of redrawing the cat.
 */
package com.evtevex.nyankoroiconmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.evtevex.nyankoroiconmaker.view.ColorPickerDialog;

import java.util.function.IntSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartPickerTest {
	@Rule public EditActivityRule app = new EditActivityRule();

	/**
	 * Opens a part screen, checks its grid against the table, taps an entry and checks that the
	 * part id, the check mark and the preview follow. Returns the preview before the tap.
	 */
	private Bitmap pick(int drawerItem, NekoConstants.PartsData[] table, int position, IntSupplier partId) {
		app.start();
		app.open(drawerItem);
		GridView grid = app.grid();
		assertEquals(table.length, grid.getCount());
		// partId is a supplier so it can be read both before and after the tap. The default part
		// must already carry the check mark.
		int old = partId.getAsInt();
		assertTrue(checked(grid, old));
		Bitmap before = app.preview();

		app.tap(grid, position);
		// Grid positions map one to one onto part ids, so tapping position 1 sets id 1.
		assertEquals(position, partId.getAsInt());
		assertTrue(checked(app.grid(), position));
		assertFalse(checked(app.grid(), old));
		assertFalse(before.sameAs(app.preview()));
		// The caller compares pixels of this earlier bitmap with the new preview.
		return before;
	}

	private boolean checked(GridView grid, int position) {
		return app.cell(grid, position).findViewById(R.id.imageView_check).getVisibility() == View.VISIBLE;
	}

	@Test
	public void bodyPickRebuildsTheSilhouette() {
		Bitmap before = pick(R.id.ll_body, NekoConstants.BODY, 1, () -> app.neko().getBodyId());
		// The fat body reaches further to the left.
		assertEquals(0, before.getPixel(90, 290));
		assertNotEquals(0, app.preview().getPixel(90, 290));
	}

	@Test
	public void earPickRebuildsTheSilhouette() {
		Bitmap before = pick(R.id.ll_ear, NekoConstants.EAR, 1, () -> app.neko().getEarId());
		assertEquals(0, before.getPixel(180, 100));
		assertNotEquals(0, app.preview().getPixel(180, 100));
	}

	@Test
	public void tailPickRebuildsTheSilhouette() {
		Bitmap before = pick(R.id.ll_tail, NekoConstants.TAIL, 1, () -> app.neko().getTailId());
		assertEquals(0, before.getPixel(430, 190));
		assertNotEquals(0, app.preview().getPixel(430, 190));
	}

	@Test
	public void eyePickRedrawsTheEyes() {
		pick(R.id.ll_eye, NekoConstants.EYE, 3, () -> app.neko().getEyeId());
	}

	@Test
	public void nosePickDrawsItsBaseUntinted() {
		pick(R.id.ll_nose, NekoConstants.NOSE, 1, () -> app.neko().getNoseId());
		// The nose pixel must equal 0xffe06070 exactly, so the nose is drawn in its image's own
		// colour with no nose tint applied.
		assertEquals(0xffe06070, app.preview().getPixel(250, 355));
	}

	@Test
	public void whiskersEntryZeroDrawsNone() {
		Bitmap before = pick(R.id.ll_wiskers, NekoConstants.WISKERS, 0, () -> app.neko().getWiskersId());
		// Entry 0 is chosen here, so the old preview shows the whisker colour at (380, 322) and
		// the new one shows the base colour there.
		assertEquals(app.neko().getWiskersColor(), before.getPixel(380, 322));
		assertEquals(app.neko().getBaseColor(), app.preview().getPixel(380, 322));
	}

	@Test
	public void backgroundPickRepaintsPreviewAndSecondTapSetsItsColour() {
		app.start();
		app.open(R.id.ll_bg);
		Bitmap cat = app.preview();
		ImageView bg = app.activity.findViewById(R.id.imageView_preview_bg);

		app.tap(app.grid(), 2);
		assertEquals(2, app.neko().getBgId());
		assertTrue(checked(app.grid(), 2));
		assertTrue(bg.getDrawable() != null);
		// The background colour is applied as an SRC_IN colour filter on the background image, and
		// assertSame shows the cat bitmap is not rebuilt.
		assertEquals(new PorterDuffColorFilter(app.neko().getBgColor(), PorterDuff.Mode.SRC_IN), bg.getColorFilter());
		assertSame(cat, app.preview());

		// A second tap opens the picker, with the palette only.
		app.tap(app.grid(), 2);
		assertTrue(app.dialog() instanceof ColorPickerDialog);
		// The used-colour heading is hidden for backgrounds, unlike for patterns.
		assertEquals(View.GONE, app.dialogView(R.id.textView_usedcolor).getVisibility());
		app.tap(app.dialogView(R.id.dialog_color_gridView), 19);
		assertEquals(NekoConstants.COLOR[19], app.neko().getBgColor());
		assertEquals(new PorterDuffColorFilter(NekoConstants.COLOR[19], PorterDuff.Mode.SRC_IN), bg.getColorFilter());
		assertNull(app.dialog());

		// Entry 0 clears the background; a second tap on it opens nothing.
		app.tap(app.grid(), 0);
		// Entry 0 leaves the background image without a drawable.
		assertNull(bg.getDrawable());
		app.tap(app.grid(), 0);
		assertNull(app.dialog());
	}
}
