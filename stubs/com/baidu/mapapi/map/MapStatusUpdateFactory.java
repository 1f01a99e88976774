/*
 * Stand-in for the Baidu map SDK's MapStatusUpdateFactory: builds camera changes for a map.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {

	private MapStatusUpdateFactory() {
	}

	/** Moves the centre to the given point and keeps the zoom level. */
	public static MapStatusUpdate newLatLng(LatLng latLng) {
		return new MapStatusUpdate(latLng, Float.NaN);
	}

	/** Sets the zoom level (kept within the map's levels) and keeps the centre. */
	public static MapStatusUpdate zoomTo(float zoom) {
		return new MapStatusUpdate(null, zoom);
	}
}
