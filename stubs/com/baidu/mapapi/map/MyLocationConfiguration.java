/*
 * Stand-in for the Baidu map SDK's MyLocationConfiguration: how the my-location layer is shown.
 */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

	/** How the map follows the my-location point. */
	public enum LocationMode {
		NORMAL, FOLLOWING, COMPASS
	}

	public final LocationMode locationMode;
	public final boolean enableDirection;
	public final BitmapDescriptor customMarker;

	/**
	 * @param customMarker icon of the my-location point, or null for the default dot
	 */
	public MyLocationConfiguration(LocationMode mode, boolean enableDirection,
			BitmapDescriptor customMarker) {
		this.locationMode = mode;
		this.enableDirection = enableDirection;
		this.customMarker = customMarker;
	}
}
