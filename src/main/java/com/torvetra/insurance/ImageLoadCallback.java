/*
 * Pairs one image view with the asset path it was asked to show, so a late decode is checked
 * against the view's current tag.
 */
package com.torvetra.insurance;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Puts a loaded photo on its view, unless the view has meanwhile been recycled for another photo.
 */
public class ImageLoadCallback {

	private final ImageView imageView;
	private final String assetPath;

	public ImageLoadCallback(ImageView imageView, String assetPath) {
		this.imageView = imageView;
		this.assetPath = assetPath;
	}

	public void onImageLoaded(BitmapDrawable drawable) {
		// The view's tag names the photo it is waiting for.
		if (assetPath.equals(imageView.getTag())) {
			imageView.setImageDrawable(drawable);
			// Cleared, so the view no longer counts as waiting for any photo.
			imageView.setTag(null);
		}
	}
}
