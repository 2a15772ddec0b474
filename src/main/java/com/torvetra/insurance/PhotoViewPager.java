/*
 * Behaves exactly as ViewPager, adding only a public listener field; the two-argument constructor
 * is the one layouts inflate.
 */
package com.torvetra.insurance;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of a gallery's detail screen.
 */
public class PhotoViewPager extends ViewPager {

	/** A page listener the screens clear once a page is selected. */
	public ViewPager.OnPageChangeListener pageChangeListener;

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
