/*
 * Robolectric tests for saving and for leaving the editor. The save tests browse folders with
 * DirSelectDialog and write a PNG through the save screen. They then check the file, its size, its
 * pixels, the MediaStore insert and the toast. Two tests make the target unwritable and expect the
 * can't-write toast with no insert. The last test checks that back asks first and that only the
 * positive button finishes.
 */
package com.evtevex.nyankoroiconmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.evtevex.nyankoroiconmaker.view.BackConfirmDialog;
import com.evtevex.nyankoroiconmaker.view.DirSelectDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveAndBackTest {
	@Rule public EditActivityRule app = new EditActivityRule();

	private File folder() {
		// The default save folder that the save screen shows, under the public Pictures directory.
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "NYANKORO");
	}

	private String path() {
		return ((TextView) app.activity.findViewById(R.id.textView_path)).getText().toString();
	}

	private String entry(int position) {
		// DirSelectDialog's list uses the dialog_color_gridView id, and each cell's textView_title
		// holds one entry's name.
		GridView grid = app.dialogView(R.id.dialog_color_gridView);
		return ((TextView) app.cell(grid, position).findViewById(R.id.textView_title)).getText().toString();
	}

	/** Opens the folder browser from the save screen. */
	private void change() {
		app.click(app.activity.findViewById(R.id.button_changedir));
		assertTrue(app.dialog() instanceof DirSelectDialog);
	}

	@Test
	public void saveWritesThePngOfTheChosenSizeIntoTheChosenFolder() {
		app.start();
		app.open(R.id.ll_save);
		File folder = folder();
		assertEquals(folder.getAbsolutePath(), path());
		new File(folder, "b").mkdir();
		new File(folder, "a").mkdir();
		new File(folder, ".hidden").mkdir();

		change();
		GridView grid = app.dialogView(R.id.dialog_color_gridView);
		// The list holds ../ followed by the visible folders in name order, so a comes before b
		// even though it was made later, and .hidden is left out.
		assertEquals(3, grid.getCount());
		assertEquals("../", entry(0));
		assertEquals("a", entry(1));
		assertEquals("b", entry(2));
		// Tapping a folder enters it and shows its path; only OK carries that path back to the
		// save screen.
		app.tap(grid, 1);
		assertEquals(new File(folder, "a").getPath(),
				((TextView) app.dialogView(R.id.textView_currentpath)).getText().toString());
		app.click(app.dialogView(R.id.dialog_button_ok));
		File chosen = new File(folder, "a");
		assertEquals(chosen.getAbsolutePath(), path());

		// Background 1 fills the corner pixel with the background colour, and the middle size
		// radio gives a 400 by 400 image.
		app.neko().setBgId(1);
		app.click(app.activity.findViewById(R.id.radio_mid));
		app.click(app.activity.findViewById(R.id.button_save));

		File[] saved = chosen.listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("neko_\\d{8}_\\d{6}\\.png"));
		Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(400, png.getWidth());
		assertEquals(400, png.getHeight());
		// The background fills the corner; the cat lies over it.
		assertEquals(app.neko().getBgColor(), png.getPixel(2, 2));
		assertNotEquals(png.getPixel(2, 2), png.getPixel(200, 240));

		ShadowContentResolver resolver = shadowOf(app.activity.getContentResolver());
		// The first insert must go to the external images table, with DATA set to the saved file's
		// absolute path.
		ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
		assertEquals(saved[0].getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
		assertEquals(app.activity.getString(R.string.save_complete), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void folderBrowserGoesUpAndCancelKeepsTheOldFolder() {
		app.start();
		app.open(R.id.ll_save);
		String old = path();
		change();
		app.tap(app.dialogView(R.id.dialog_color_gridView), 0);
		// Entry 0, which is ../, moves the browser to the parent folder, where entry 1 has a
		// non-empty name.
		assertEquals(folder().getParent(), ((TextView) app.dialogView(R.id.textView_currentpath)).getText().toString());
		assertTrue(entry(1).length() > 0);
		app.click(app.dialogView(R.id.dialog_button_cancel));
		assertNull(app.dialog());
		assertEquals(old, path());
	}

	@Test
	public void aFolderThatCannotBeWrittenGetsNoFile() {
		app.start();
		app.open(R.id.ll_save);
		File gone = new File(folder(), "gone");
		gone.mkdir();
		change();
		// Entry 1 is taken to be gone. It is chosen and then deleted, so the save targets a folder
		// that no longer exists.
		app.tap(app.dialogView(R.id.dialog_color_gridView), 1);
		app.click(app.dialogView(R.id.dialog_button_ok));
		gone.delete();

		app.click(app.activity.findViewById(R.id.button_save));
		// Saving does not create the folder again, and no MediaStore row is added.
		assertFalse(gone.exists());
		assertEquals(app.activity.getString(R.string.save_error_cantwrite), ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(app.activity.getContentResolver()).getInsertStatements().isEmpty());
	}

	@Test
	public void aPngThatCannotBeOpenedIsNeitherRegisteredNorReportedSaved() {
		app.start();
		app.open(R.id.ll_save);
		// A folder already holds the name of each PNG that the next minute's save could write.
		SimpleDateFormat name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.JAPANESE);
		long now = System.currentTimeMillis();
		for (int second = 0; second < 60; second++) {
			// mkdir puts a directory at every file name that a save within the next 60 seconds
			// could use, so opening the PNG for writing fails whichever second the save runs in.
			assertTrue(new File(folder(), "neko_" + name.format(now + second * 1000L) + ".png").mkdir());
		}

		app.click(app.activity.findViewById(R.id.button_save));
		assertEquals(app.activity.getString(R.string.save_error_cantwrite), ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(app.activity.getContentResolver()).getInsertStatements().isEmpty());
	}

	@Test
	public void backAsksAndOnlyConfirmingFinishes() {
		EditActivity activity = app.start();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// A true result means the activity consumed the back key instead of finishing at once.
		assertTrue(activity.dispatchKeyEvent(back));
		app.idle();
		assertTrue(app.dialog() instanceof BackConfirmDialog);
		// The negative button only dismisses, and the activity keeps running.
		app.click(((AlertDialog) app.dialog().getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
		assertNull(app.dialog());
		assertFalse(activity.isFinishing());

		activity.dispatchKeyEvent(back);
		app.idle();
		// The positive button calls finish, which isFinishing then reports.
		app.click(((AlertDialog) app.dialog().getDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(activity.isFinishing());
	}
}
