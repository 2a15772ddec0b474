/*
 * Resolves colorPrimary from the context's theme, following references because resolveRefs is
 * true, and returns the resulting color int held in TypedValue.data.
 */
package com.torvetra.insurance;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads layout values from the current theme.
 */
public final class LayoutHelper {

	private LayoutHelper() {
	}

	/**
	 * The theme's colorPrimary.
	 */
	public static int getThemeColor(Context context) {
		TypedValue value = new TypedValue();
		context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
		return value.data;
	}
}
