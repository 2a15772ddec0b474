/*
 * Stand-in for the ad service's placements, which are not rebuilt here.
 */
package com.torvetra.insurance.ads;

public enum AdConfig {
	/** The content placement, under a detail screen's photos. */
	CONTENT
}
