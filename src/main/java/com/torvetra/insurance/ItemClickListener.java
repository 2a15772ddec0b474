/*
 * One callback carrying the adapter position of the tapped cell.
 */
package com.torvetra.insurance;

/**
 * Told when a photo in a gallery grid is tapped.
 */
public interface ItemClickListener {
	void onItemClick(int position);
}
