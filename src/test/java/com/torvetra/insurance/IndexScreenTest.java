/*
 * Runs every gallery's index screen, named after column 0, under Robolectric. The grid must hold
 * one cell per entry of the gallery's photo_files array, with every thumbnail loaded. A tap on a
 * cell must start the detail screen at that position, or start nothing where the gallery has no
 * detail screen.
 */
package com.torvetra.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class IndexScreenTest {

	@Parameters(name = "{0}")
	public static List<Object[]> galleries() {
		return Arrays.asList(Screens.GALLERIES);
	}

	private final Class<? extends Activity> indexScreen;
	private final Class<?> detailScreen;

	public IndexScreenTest(Class<?> indexScreen, String assetFolder, Class<?> detailScreen) {
		this.indexScreen = indexScreen.asSubclass(Activity.class);
		this.detailScreen = detailScreen;
	}

	private RecyclerView startGrid() {
		Activity activity = Robolectric.buildActivity(indexScreen).setup().get();
		Screens.idle();
		return (RecyclerView) activity.findViewById(R.id.recycler);
	}

	private static ImageView thumbnail(RecyclerView grid, int position) {
		return (ImageView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail);
	}

	@Test
	public void theGridHoldsOneCellPerPhotoAndTheThumbnailsGetTheirImages() throws InterruptedException {
		final RecyclerView grid = startGrid();
		final int photos = grid.getResources().getStringArray(Screens.galleryResource(grid.getContext(), indexScreen, "photo_files", "array")).length;
		// Counting child views assumes every cell is laid out on the test screen at once.
		assertEquals(photos, grid.getChildCount());
		// ImageCache decodes on one background thread, so the wait ends once the last cell's photo
		// has been posted back.
		Screens.idleUntil(() -> thumbnail(grid, photos - 1).getDrawable() != null);
		for (int i = 0; i < photos; i++) {
			assertNotNull(thumbnail(grid, i).getDrawable());
			// A cleared tag shows each thumbnail is no longer waiting for a decode.
			assertNull(thumbnail(grid, i).getTag());
		}
	}

	@Test
	public void aTapOnACellStartsTheDetailScreenAtThatPosition() {
		RecyclerView grid = startGrid();
		grid.findViewHolderForAdapterPosition(2).itemView.performClick();
		Intent started = shadowOf((Activity) grid.getContext()).getNextStartedActivity();
		if (detailScreen == null) {
			assertNull(started);
			return;
		}
		assertEquals(detailScreen.getName(), started.getComponent().getClassName());
		// The default of -1 makes a missing extra fail the check instead of reading as position 0.
		assertEquals(2, started.getIntExtra("index_position", -1));
	}
}
