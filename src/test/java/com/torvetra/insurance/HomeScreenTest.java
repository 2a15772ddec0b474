/*
 * Checks the home list and the navigation that all gallery screens share: the list offers the five
 * galleries in order and starts each, home shows no Up arrow, every index and detail screen shows
 * Up and returns to HomeActivity, and each screen's delayed ad reload has run ten seconds after
 * start.
 */
package com.torvetra.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * The index and detail screens of all galleries, in pairs for the first four, since the last
	 * gallery has no detail screen.
	 */
	private static final Class<?>[] GALLERY_SCREENS = {
			Photogallery_1602033378_8781ab6208.class, Photogallery_1602033378_8781ab6208_Content.class,
			Photogallery_1602033380_2d59eb4749.class, Photogallery_1602033380_2d59eb4749_Content.class,
			Photogallery_1602033375_5225cb93e9.class, Photogallery_1602033375_5225cb93e9_Content.class,
			Photogallery_1602033373_4329cb04ad.class, Photogallery_1602033373_4329cb04ad_Content.class,
			Photogallery_1602033377_1517affb8f.class,
	};

	private static boolean showsUp(AppCompatActivity activity) {
		// The Up arrow is the DISPLAY_HOME_AS_UP bit of the support action bar's display options,
		// which AndromoActivity sets from isParentReachable.
		return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
	}

	private static AppCompatActivity start(Class<?> screen) {
		return (AppCompatActivity) Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
	}

	@Test
	public void homeListsTheFiveGalleriesAndOpensTheTappedOne() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		ListView list = (ListView) home.findViewById(R.id.list);
		assertEquals(Screens.GALLERIES.length, list.getAdapter().getCount());
		for (int i = 0; i < Screens.GALLERIES.length; i++) {
			// Column 0 of Screens.GALLERIES is the index screen, whose title comes from the
			// resource named after its simple name plus _activity_title.
			Class<?> gallery = (Class<?>) Screens.GALLERIES[i][0];
			assertEquals(home.getString(Screens.galleryResource(home, gallery, "activity_title", "string")), list.getAdapter().getItem(i));
			shadowOf(list).performItemClick(i);
			// getNextStartedActivity removes the intent it returns, so each round sees only the
			// start caused by its own click.
			assertEquals(gallery.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void homeShowsNoUp() {
		assertFalse(showsUp(Robolectric.setupActivity(HomeActivity.class)));
	}

	@Test
	public void upOnAGalleryScreenStartsHomeAndFinishesTheScreen() {
		for (Class<?> screen : GALLERY_SCREENS) {
			AppCompatActivity activity = start(screen);
			assertTrue(screen.getSimpleName(), showsUp(activity));
			// android.R.id.home is the Up arrow's item, and its click reaches onSupportNavigateUp.
			shadowOf(activity).clickMenuItem(android.R.id.home);
			Intent up = shadowOf(activity).getNextStartedActivity();
			assertEquals(HomeActivity.class.getName(), up.getComponent().getClassName());
			assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void theDelayedAdReloadRunsOnEachScreenAfterStart() {
		for (Class<?> screen : GALLERY_SCREENS) {
			View adSlot = start(screen).findViewById(R.id.contentAdLayout);
			adSlot.setVisibility(View.VISIBLE);
			// Ten seconds of looper time covers the three-second delay. The slot was made visible
			// first, so a GONE afterwards shows that the reload has run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
			assertEquals(screen.getSimpleName(), View.GONE, adSlot.getVisibility());
		}
	}
}
