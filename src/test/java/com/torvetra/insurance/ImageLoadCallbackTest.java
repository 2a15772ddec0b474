/*
 * Checks the tag rule of ImageLoadCallback with a 4×4 bitmap. A callback for a path the view is
 * not waiting for changes neither drawable nor tag, while the matching callback sets the drawable
 * and clears the tag.
 */
package com.torvetra.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadCallbackTest {

	@Test
	public void aLoadedPhotoGoesOnlyToAViewStillWaitingForIt() {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		BitmapDrawable photo = new BitmapDrawable(view.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

		// The view waits for b, so the callback for a must be ignored.
		view.setTag("gallery/b.png");
		new ImageLoadCallback(view, "gallery/a.png").onImageLoaded(photo);
		assertNull(view.getDrawable());
		assertEquals("gallery/b.png", view.getTag());

		new ImageLoadCallback(view, "gallery/b.png").onImageLoaded(photo);
		assertSame(photo, view.getDrawable());
		assertNull(view.getTag());
	}
}
