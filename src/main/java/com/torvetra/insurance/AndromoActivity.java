/*
 * Gives every screen subclass the same lifecycle. onCreate first applies the detail style overlay
 * when isDetailActivity asks for it. It then calls the subclass's setContentView and installs the
 * toolbar as the action bar, showing the Up arrow only when a parent screen can be found. Last, it
 * posts one delayed call to onDelayedAdLoad, which onDestroy removes again. The Up arrow and
 * onSupportNavigateUp find the parent the same way: they load the first name in
 * getParentClassNamesArray that exists.
 */
package com.torvetra.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * The base of every screen: sets the screen's layout and toolbar, leads Up to the first parent
 * screen that exists, and reloads the ad slot once a short while after the screen starts.
 */
public abstract class AndromoActivity extends AppCompatActivity {

	private static final long DELAYED_AD_LOAD_MILLIS = 3000;

	/**
	 * Bound to the looper of the thread that builds the activity, which is the main thread, so the
	 * delayed reload runs there.
	 */
	private final Handler handler = new Handler();

	private final Runnable delayedAdLoad = new Runnable() {
		@Override
		public void run() {
			onDelayedAdLoad();
		}
	};

	/**
	 * Tells whether a screen can lead Up to its parent.
	 */
	public static class ActivityHelper {
		/**
		 * True when a class named in the screen's parent class names exists and is not the
		 * screen's own class.
		 */
		public boolean isParentReachable(AndromoActivity activity, String themeName) {
			Class<?> parent = findParentClass(activity);
			// A screen whose first loadable parent name is its own class gets no Up arrow, since
			// Up would only restart it.
			return parent != null && parent != activity.getClass();
		}
	}

	/**
	 * Tries the names in array order and returns the first class that loads. For example, with
	 * {"x.Gone", "com.torvetra.insurance.HomeActivity"} the first throws ClassNotFoundException
	 * and HomeActivity is returned. It returns null when no name loads or the array is empty.
	 */
	private static Class<?> findParentClass(AndromoActivity activity) {
		for (String className : activity.getParentClassNamesArray()) {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException e) {
				// try the next name
			}
		}
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The overlay goes onto the theme before super.onCreate and before the layout is inflated,
		// so the inflated views pick up its attributes.
		if (isDetailActivity()) {
			getTheme().applyStyle(getDetailOverridesResId(), true);
		}
		super.onCreate(savedInstanceState);
		setContentView();
		if (isToolbarEnabled()) {
			setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
			getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
		}
		handler.postDelayed(delayedAdLoad, DELAYED_AD_LOAD_MILLIS);
	}

	@Override
	protected void onDestroy() {
		// The handler holds the runnable, so without this the pending reload could still run after
		// the screen is destroyed.
		handler.removeCallbacks(delayedAdLoad);
		super.onDestroy();
	}

	@Override
	public boolean onSupportNavigateUp() {
		Class<?> parent = findParentClass(this);
		if (parent == null) {
			return super.onSupportNavigateUp();
		}
		Intent intent = new Intent(this, parent);
		// CLEAR_TOP drops the screens above a parent already in the task rather than stacking
		// another copy of it, and finish closes this screen either way.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		return true;
	}

	/**
	 * Sets the screen's layout.
	 */
	protected abstract void setContentView();

	protected void setToolbarTitle(int titleResId) {
		setTitle(titleResId);
	}

	protected boolean isToolbarEnabled() {
		return true;
	}

	protected boolean isParentReachable() {
		return new ActivityHelper().isParentReachable(this, "material");
	}

	/**
	 * The class names of the screens that Up leads to, the first one that exists first.
	 */
	public abstract String[] getParentClassNamesArray();

	protected boolean isDetailActivity() {
		return false;
	}

	protected int getDetailOverridesResId() {
		return R.style.DetailOverrides_UnpinnedNoImage;
	}

	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	protected abstract String getActivityTitleForAnalytics();

	protected abstract String getActivityTypeForAnalytics();

	/**
	 * Called once, a short while after the screen starts.
	 */
	public void onDelayedAdLoad() {
	}
}
