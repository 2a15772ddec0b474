/*
 * Gathers the wallpaper version checks and the last resort for setting one: showFallback starts a
 * chooser over ACTION_SET_WALLPAPER, titled with set_as_chooser_title, so the user can pick any
 * wallpaper picker.
 */
package com.torvetra.insurance;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * The system's wallpaper picker, offered when no app takes the "Set as" chooser.
 */
public final class WallpaperFallback {

	private WallpaperFallback() {
	}

	/**
	 * True where "Set as" must go through the chooser: before API 5 there is no WallpaperManager to
	 * set the photo directly.
	 */
	public static boolean requiresChooser() {
		// ECLAIR is API level 5, so only levels 1 to 4 return true.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
	}

	/**
	 * True where the platform offers the wallpaper picker: ACTION_SET_WALLPAPER is part of every
	 * API level.
	 */
	public static boolean isAvailable() {
		return true;
	}

	public static void showFallback(Activity activity) {
		activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
				activity.getString(R.string.set_as_chooser_title)));
	}
}
