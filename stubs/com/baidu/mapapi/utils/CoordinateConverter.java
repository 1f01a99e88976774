/*
 * Stand-in for the Baidu map SDK's CoordinateConverter: the stand-in location sources and the map
 * share one coordinate system, so converting returns the point that was given.
 */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

	/** The coordinate systems a point can be converted from. */
	public enum CoordType {
		GPS, COMMON
	}

	private CoordType from;
	private LatLng coord;

	public CoordinateConverter from(CoordType from) {
		// Ignored here; the SDK converts points from this system to bd09ll.
		this.from = from;
		return this;
	}

	public CoordinateConverter coord(LatLng coord) {
		this.coord = coord;
		return this;
	}

	/**
	 * @return the point given to coord, unchanged
	 */
	public LatLng convert() {
		return coord;
	}
}
