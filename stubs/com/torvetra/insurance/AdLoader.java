/*
 * Stand-in for the ad service, which is not rebuilt here: it shows no ad and leaves each ad slot
 * empty and hidden.
 */
package com.torvetra.insurance;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.torvetra.insurance.ads.AdConfig;

public final class AdLoader {

	private AdLoader() {
	}

	public static void loadAd(Activity activity, LinearLayout adLayout) {
		loadAd(activity, adLayout, null);
	}

	public static void loadAd(Activity activity, LinearLayout adLayout, AdConfig config) {
		if (adLayout != null) {
			adLayout.removeAllViews();
			adLayout.setVisibility(View.GONE);
		}
	}
}
