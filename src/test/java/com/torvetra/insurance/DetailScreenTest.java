/*
 * Drives each detail screen, one run per gallery that has one, through its pager, caption toggle
 * and share action under Robolectric. Each test starts the screen with an index_position extra,
 * then drains the main looper so the pager's fragments are attached. It reads pages through
 * Screens.page, which returns only live pages. Expected titles and captions come from the
 * gallery's own _photo_titles and _photo_captions arrays, so the checks follow the resources
 * rather than fixed text.
 */
package com.torvetra.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class DetailScreenTest {

	/**
	 * Keeps only the rows whose detail screen, element 2, is not null, and names each run after
	 * that detail screen.
	 */
	@Parameters(name = "{2}")
	public static List<Object[]> galleries() {
		List<Object[]> withDetail = new ArrayList<Object[]>();
		for (Object[] gallery : Screens.GALLERIES) {
			if (gallery[2] != null) {
				withDetail.add(gallery);
			}
		}
		return withDetail;
	}

	private final Class<?> indexScreen;
	private final Class<? extends Activity> detailScreen;

	public DetailScreenTest(Class<?> indexScreen, String assetFolder, Class<?> detailScreen) {
		this.indexScreen = indexScreen;
		this.detailScreen = detailScreen.asSubclass(Activity.class);
	}

	private ActivityController<? extends Activity> start(int position) {
		// index_position picks the page the pager opens at. setup takes the screen through create,
		// start and resume, and the idle afterwards runs posted work such as fragment
		// transactions.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), detailScreen).putExtra("index_position", position);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(detailScreen, intent).setup();
		Screens.idle();
		return controller;
	}

	private String[] strings(String kind) {
		return RuntimeEnvironment.getApplication().getResources().getStringArray(
				Screens.galleryResource(RuntimeEnvironment.getApplication(), indexScreen, kind, "array"));
	}

	private static int captionVisibility(Activity detail, int position) {
		return Screens.page(detail, position).findViewById(R.id.captionLayout).getVisibility();
	}

	private static void toggleCaptions(Activity detail) {
		// A fresh options menu is built each time, so the toggle goes through
		// onOptionsItemSelected just as a tap on the captions item would.
		detail.onOptionsItemSelected(Screens.optionsItem(detail, R.id.captions));
		Screens.idle();
	}

	@Test
	public void startedAtIndexOneItShowsTheSecondPhotoWithItsTitleAndCaption() throws InterruptedException {
		Activity detail = start(1).get();
		assertEquals(1, ((ViewPager) detail.findViewById(R.id.pager)).getCurrentItem());
		final View page = Screens.page(detail, 1);
		assertEquals(strings("photo_titles")[1], ((TextView) page.findViewById(R.id.title)).getText().toString());
		assertEquals(strings("photo_captions")[1], ((TextView) page.findViewById(R.id.caption)).getText().toString());
		assertEquals(View.VISIBLE, page.findViewById(R.id.captionLayout).getVisibility());
		// The photo is decoded on ImageCache's background thread, so the test waits for the posted
		// result instead of asserting at once.
		Screens.idleUntil(() -> ((ImageView) page.findViewById(R.id.photo)).getDrawable() != null);
		assertNotNull(((ImageView) page.findViewById(R.id.photo)).getDrawable());
	}

	@Test
	public void theCaptionsItemHidesTheCaptionOnEveryLivePageAndARecreatedScreenKeepsThat() {
		ActivityController<? extends Activity> controller = start(1);
		toggleCaptions(controller.get());
		// Started at 1, the pager keeps pages 0, 1 and 2 live under ViewPager's default offscreen
		// limit of one, so all three must have hidden their captions.
		for (int position = 0; position < 3; position++) {
			assertEquals(View.GONE, captionVisibility(controller.get(), position));
		}
		// The hidden state must survive recreation of the screen, and the next toggle must show
		// the captions again.
		controller.recreate();
		Screens.idle();
		assertEquals(View.GONE, captionVisibility(controller.get(), 1));
		toggleCaptions(controller.get());
		assertEquals(View.VISIBLE, captionVisibility(controller.get(), 1));
	}

	@Test
	public void pagingOnShowsTheNextCaptionInTheCurrentState() {
		// Started at 0, only pages 0 and 1 are live when the captions are hidden, so page 2 is
		// built later by paging and must start hidden too.
		Activity detail = start(0).get();
		toggleCaptions(detail);
		ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
		pager.setCurrentItem(1);
		Screens.idle();
		pager.setCurrentItem(2);
		Screens.idle();
		View page = Screens.page(detail, 2);
		assertEquals(strings("photo_captions")[2], ((TextView) page.findViewById(R.id.caption)).getText().toString());
		assertEquals(View.GONE, page.findViewById(R.id.captionLayout).getVisibility());
	}

	@Test
	public void shareFromTheOptionsMenuStartsNothingWhenThePhotoCannotBeCopied() throws IOException {
		Activity detail = start(1).get();
		// A file where the files folder should be, so the copy to share cannot be written.
		File files = detail.getFilesDir();
		files.delete();
		new FileOutputStream(files).close();
		detail.onOptionsItemSelected(Screens.optionsItem(detail, R.id.share));
		// The share must end quietly, with no chooser or any other screen started.
		assertNull(shadowOf(detail).getNextStartedActivity());
	}
}
