/*
 * Gathers what the screen tests share: the gallery table that parameterizes them, resource lookup
 * by naming rule, looper draining, and direct access to the options menu, context menu and pager
 * pages that the tests drive instead of taps.
 */
package com.torvetra.insurance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.robolectric.fakes.RoboMenu;

import java.util.function.BooleanSupplier;

/** What the tests share: the galleries, and the screens' menus and pages. */
final class Screens {

	/** Each gallery in asset order: its index screen, its asset folder, its detail screen or null. */
	static final Object[][] GALLERIES = {
			{Photogallery_1602033378_8781ab6208.class, "Photogallery_1602033378_8781ab6208/gallery_0/", Photogallery_1602033378_8781ab6208_Content.class},
			{Photogallery_1602033380_2d59eb4749.class, "Photogallery_1602033380_2d59eb4749/gallery_1/", Photogallery_1602033380_2d59eb4749_Content.class},
			{Photogallery_1602033375_5225cb93e9.class, "Photogallery_1602033375_5225cb93e9/gallery_2/", Photogallery_1602033375_5225cb93e9_Content.class},
			{Photogallery_1602033373_4329cb04ad.class, "Photogallery_1602033373_4329cb04ad/gallery_3/", Photogallery_1602033373_4329cb04ad_Content.class},
			{Photogallery_1602033377_1517affb8f.class, "Photogallery_1602033377_1517affb8f/gallery_4/", null},
	};

	private Screens() {
	}

	/** The gallery's resource of the given kind, such as "photo_files". */
	static int galleryResource(Context context, Class<?> indexScreen, String kind, String type) {
		// Builds the name from the index screen's simple name, an underscore and the kind, e.g.
		// Photogallery_1602033378_8781ab6208_photo_files of type array; getIdentifier returns 0
		// when no such resource exists.
		return context.getResources().getIdentifier(indexScreen.getSimpleName() + "_" + kind, type, context.getPackageName());
	}

	static void idle() {
		// Runs every task already due on the main looper, including ones posted while it runs,
		// without advancing the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, or about five seconds pass. */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// 500 rounds with a 10 ms sleep give about five seconds. The sleep lets background threads
		// such as the image decoder post their results. On timeout the method returns quietly, and
		// the caller's next assertion reports the failure.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			idle();
			Thread.sleep(10);
		}
	}

	/** The item of the given group in the context menu that a long press on the view opens. */
	static MenuItem contextItem(View view, int groupId) {
		ContextMenuBuilder menu = new ContextMenuBuilder(view.getContext());
		// createContextMenu fills the menu through the listener that registerForContextMenu
		// installed, the same path a long press takes.
		view.createContextMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getGroupId() == groupId) {
				return menu.getItem(i);
			}
		}
		throw new AssertionError("no context menu item in group " + groupId);
	}

	static MenuItem optionsItem(Activity activity, int id) {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// findItem returns null when the screen's options menu has no item with this id.
		return menu.findItem(id);
	}

	/** The view of a detail screen's page at the position, or null when that page is not live. */
	static View page(Activity detail, int position) {
		ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
		// For a page already attached, the adapter hands back its existing fragment rather than
		// making a new one.
		Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, position);
		return fragment.getView();
	}
}
