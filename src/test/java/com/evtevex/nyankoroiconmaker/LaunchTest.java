/*
 * Robolectric tests of what launching EditActivity shows: the first screen and the menu tutorial,
 * the cat rendered on window focus, and the drawer that opens each part screen. Preferences
 * written by one activity in a test are read by the next activity in that same test, which is how
 * the tutorial flag is checked across launches.
 */
package com.evtevex.nyankoroiconmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.FragmentManager;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import com.evtevex.nyankoroiconmaker.view.MenuTutorialDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Rule public EditActivityRule app = new EditActivityRule();

	@Test
	public void launchShowsBodyScreenAndMenuTutorialUntilOk() {
		// This activity is built without the rule's start, so the tutorial is left unanswered and
		// still open.
		EditActivity first = Robolectric.buildActivity(EditActivity.class).setup().get();
		FragmentManager fm = first.getFragmentManager();
		assertNotNull(first.findViewById(R.id.drawer_layout));
		assertTrue(fm.findFragmentByTag("previewFragment") instanceof PreviewFragment);
		assertTrue(fm.findFragmentByTag("selectFragment") instanceof BodyFragment);
		assertEquals(first.getString(R.string.title_body), first.getTitle());
		assertTrue(fm.findFragmentByTag("dialog") instanceof MenuTutorialDialog);

		// The rule's start() answers the tutorial with OK; after that it no longer shows.
		EditActivity second = app.start();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(second)
				.getBoolean(Constants.PREF_KEY_BLN_TUTORIAL_MENU, false));
		// A third launch after OK finds no dialog, which shows that the stored flag suppresses the
		// tutorial.
		EditActivity third = Robolectric.buildActivity(EditActivity.class).setup().get();
		assertNull(third.getFragmentManager().findFragmentByTag("dialog"));
	}

	@Test
	public void windowFocusBuildsTheDefaultCatIntoASquarePreview() {
		app.start();
		Bitmap cat = app.preview();
		// assertSame shows the preview holds the Neko's own bitmap object, not a copy.
		assertSame(app.neko().getBitmap(), cat);
		assertEquals(500, cat.getWidth());
		assertEquals(500, cat.getHeight());
		// Base colour inside the body, transparency in the corner.
		assertEquals(app.neko().getBaseColor(), cat.getPixel(200, 350));
		// A pixel value of 0 is fully transparent, so the corner lies outside the cat.
		assertEquals(0, cat.getPixel(5, 5));
		ImageView bg = app.activity.findViewById(R.id.imageView_preview_bg);
		assertEquals(View.VISIBLE, bg.getVisibility());
		// The background image's width follows its height, which makes it square like the 500 by
		// 500 cat.
		assertEquals(bg.getHeight(), bg.getLayoutParams().width);
	}

	@Test
	public void homeIconTogglesDrawerAndEachEntryOpensItsScreen() {
		EditActivity activity = app.start();
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		// The drawer slides, so its scroll animation is run to the end before its state is read.
		app.settle(drawer);
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		app.settle(drawer);
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));

		// The three arrays are parallel: entry i of items opens screens[i] and sets titles[i] as
		// the activity title.
		int[] items = {R.id.ll_body, R.id.ll_ear, R.id.ll_tail, R.id.ll_pattern, R.id.ll_eye, R.id.ll_nose,
				R.id.ll_wiskers, R.id.ll_color, R.id.ll_text, R.id.ll_bg, R.id.ll_save};
		Class<?>[] screens = {BodyFragment.class, EarFragment.class, TailFragment.class, PatternFragment.class,
				EyeFragment.class, NoseFragment.class, WiskersFragment.class, ColorFragment.class, TextFragment.class,
				BgFragment.class, SaveFragment.class};
		int[] titles = {R.string.title_body, R.string.title_ear, R.string.title_tail, R.string.title_pattern,
				R.string.title_eye, R.string.title_nose, R.string.title_wiskers, R.string.title_color,
				R.string.title_text, R.string.title_bg, R.string.title_save};
		for (int i = 0; i < items.length; i++) {
			NekoBaseFragment screen = app.open(items[i]);
			// assertSame on the classes requires the exact subclass, not just any
			// NekoBaseFragment.
			assertSame(screens[i], screen.getClass());
			assertEquals(activity.getString(titles[i]), activity.getTitle());
		}
	}
}
