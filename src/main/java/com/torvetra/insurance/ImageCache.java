/*
 * Holds one process-wide cache of decoded asset photos, created lazily by getInstance. A hit is
 * returned at once. On a miss, the decode is queued on one background thread, then posted back to
 * the main looper, where a non-null result is cached and passed to the callback.
 */
package com.torvetra.insurance;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one memory cache of photos decoded from the assets. Photos missing from the cache are
 * decoded off the main thread and handed to their callback on the main thread.
 */
public class ImageCache {

	private static ImageCache instance;

	private final AssetManager assets;
	private final Resources resources;
	private final LruCache<String, BitmapDrawable> drawables;
	private final ExecutorService decoder = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private ImageCache(Context context) {
		assets = context.getAssets();
		resources = context.getResources();
		// An eighth of the VM's heap, counted in KiB.
		drawables = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
			@Override
			protected int sizeOf(String assetPath, BitmapDrawable drawable) {
				return drawable.getBitmap().getByteCount() / 1024;
			}
		};
	}

	public static synchronized ImageCache getInstance(Context context) {
		if (instance == null) {
			// The application context keeps the long-lived singleton from holding on to the screen
			// that first asked for it.
			instance = new ImageCache(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Returns the cached drawable of the asset at once, or null after starting to decode it for
	 * the callback.
	 */
	public BitmapDrawable getDrawable(final String assetPath, final ImageLoadCallback callback) {
		BitmapDrawable cached = drawables.get(assetPath);
		if (cached != null) {
			return cached;
		}
		// Two misses for the same path before the first decode lands both decode it, and the later
		// put replaces the earlier entry.
		decoder.execute(new Runnable() {
			@Override
			public void run() {
				final BitmapDrawable drawable = decode(assetPath);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// A failed decode is not cached, so the next request for the path tries
						// again; the callback still receives null.
						if (drawable != null) {
							drawables.put(assetPath, drawable);
						}
						callback.onImageLoaded(drawable);
					}
				});
			}
		});
		return null;
	}

	private BitmapDrawable decode(String assetPath) {
		try {
			InputStream in = assets.open(assetPath);
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
