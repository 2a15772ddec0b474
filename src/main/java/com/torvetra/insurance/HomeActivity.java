/*
 * Fills the home list from the TITLES strings and, on a tap, starts the screen class at the same
 * index of GALLERIES through ActivityLauncher.
 */
package com.torvetra.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The home screen: lists the galleries and opens the tapped one.
 */
public class HomeActivity extends AndromoActivity implements AdapterView.OnItemClickListener {

	/** The galleries in the order of their asset folders, gallery_0 first. */
	private static final Class<?>[] GALLERIES = {
			Photogallery_1602033378_8781ab6208.class,
			Photogallery_1602033380_2d59eb4749.class,
			Photogallery_1602033375_5225cb93e9.class,
			Photogallery_1602033373_4329cb04ad.class,
			Photogallery_1602033377_1517affb8f.class
	};

	/**
	 * Index-aligned with GALLERIES: entry i is the title of gallery i, so one list position picks
	 * both the title shown and the screen started.
	 */
	private static final int[] TITLES = {
			R.string.Photogallery_1602033378_8781ab6208_activity_title,
			R.string.Photogallery_1602033380_2d59eb4749_activity_title,
			R.string.Photogallery_1602033375_5225cb93e9_activity_title,
			R.string.Photogallery_1602033373_4329cb04ad_activity_title,
			R.string.Photogallery_1602033377_1517affb8f_activity_title
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The titles are resolved after super.onCreate has set home_main, so findViewById can find
		// R.id.list.
		String[] titles = new String[TITLES.length];
		for (int i = 0; i < TITLES.length; i++) {
			titles[i] = getString(TITLES[i]);
		}
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter holds exactly TITLES.length rows, so position stays a valid index into
		// GALLERIES as long as both arrays keep the same length.
		ActivityLauncher.launch(this, new Intent(this, GALLERIES[position]));
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.home_main);
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.app_name);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Home";
	}
}
