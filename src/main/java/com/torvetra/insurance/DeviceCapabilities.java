/*
 * Judges the device only by Runtime.maxMemory: a 24 MiB heap limit counts as low-end, while 32 MiB
 * or more does not.
 */
package com.torvetra.insurance;

/**
 * Tells what the device can afford.
 */
public final class DeviceCapabilities {

	/** A VM heap below this marks a low-end device. */
	private static final long LOW_END_HEAP_BYTES = 32L * 1024 * 1024;

	private DeviceCapabilities() {
	}

	/**
	 * True on a low-end device, which gets no wallpaper actions.
	 */
	public static boolean isWallpaperUnsupported() {
		return Runtime.getRuntime().maxMemory() < LOW_END_HEAP_BYTES;
	}
}
