/*
 * JUnit rule that runs EditActivity under Robolectric and acts like a user. before makes AsyncTask
 * work run inline, and start launches the activity and answers the menu tutorial. The other
 * helpers click views or tap grid cells and then idle the main looper, so posted work finishes
 * before the next assertion. Dialogs are found by the fragment tag dialog and screens by
 * selectFragment, so tests always read whatever is currently shown.
 */
package com.evtevex.nyankoroiconmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts EditActivity as its launcher does and drives it as a user would. */
public class EditActivityRule extends ExternalResource {
	ActivityController<EditActivity> controller;
	EditActivity activity;

	@Override
	protected void before() {
		// The cat is built by the activity's own AsyncTask, run here in step with the test.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Launches, gives the window focus (the first render) and answers the menu tutorial. */
	EditActivity start() {
		controller = Robolectric.buildActivity(EditActivity.class).setup();
		activity = controller.get();
		controller.windowFocusChanged(true);
		idle();
		// The tutorial is only present while its preference flag is unset; later launches in the
		// same test find no dialog.
		DialogFragment tutorial = dialog();
		if (tutorial != null) {
			((AlertDialog) tutorial.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
		}
		return activity;
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the frames of a view's scroll animation, such as the drawer's slide, to their end. */
	void settle(View view) {
		// 120 frames of 16 ms advance the looper by nearly two seconds of animation, and the
		// drawer tests rely on that time.
		for (int frame = 0; frame < 120; frame++) {
			view.computeScroll();
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
		}
	}

	Neko neko() {
		return activity.getNeko();
	}

	DialogFragment dialog() {
		return (DialogFragment) activity.getFragmentManager().findFragmentByTag("dialog");
	}

	<T extends View> T dialogView(int id) {
		return dialog().getDialog().findViewById(id);
	}

	void click(View view) {
		view.performClick();
		idle();
	}

	/** Opens a screen from its drawer entry. */
	NekoBaseFragment open(int drawerItemId) {
		click(activity.findViewById(drawerItemId));
		return (NekoBaseFragment) activity.getFragmentManager().findFragmentByTag("selectFragment");
	}

	GridView grid() {
		return activity.findViewById(R.id.gridView);
	}

	/** Lays the grid out, so that its cells exist as on a screen. */
	View cell(GridView gridView, int position) {
		// An exact size of 320 by 10000 pixels lays out all cells at once, so getChildAt can reach
		// any position; the child index is the position minus the first visible one.
		gridView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
		gridView.layout(0, 0, 320, 10000);
		return gridView.getChildAt(position - gridView.getFirstVisiblePosition());
	}

	void tap(GridView gridView, int position) {
		// The position is also passed as the item id, and the screens' onItemClick receives it.
		gridView.performItemClick(cell(gridView, position), position, position);
		idle();
	}

	/** The colour a swatch shows, read from its drawing. */
	int swatch(View swatch) {
		Bitmap drawn = Bitmap.createBitmap(swatch.getWidth(), swatch.getHeight(), Bitmap.Config.ARGB_8888);
		swatch.draw(new android.graphics.Canvas(drawn));
		// Only the centre pixel is read, so the colour must fill the middle of the swatch.
		return drawn.getPixel(swatch.getWidth() / 2, swatch.getHeight() / 2);
	}

	/** Counts the preview's pixels of one colour in a band of rows. */
	int count(int colour, int top, int bottom) {
		Bitmap cat = preview();
		int found = 0;
		// top is inclusive and bottom exclusive: rows 400 to 470 scan 70 rows of every column,
		// which is 35000 pixels on the 500-pixel-wide preview.
		for (int y = top; y < bottom; y++) {
			for (int x = 0; x < cat.getWidth(); x++) {
				if (cat.getPixel(x, y) == colour) found++;
			}
		}
		return found;
	}

	Bitmap preview() {
		ImageView preview = activity.findViewById(R.id.imageView_preview);
		// The preview image must hold a BitmapDrawable, or this cast fails.
		return ((BitmapDrawable) preview.getDrawable()).getBitmap();
	}
}
