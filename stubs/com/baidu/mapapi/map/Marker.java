/*
 * Stand-in for the Baidu map SDK's Marker: a point marker shown on a map, made from MarkerOptions.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

	final LatLng position;
	final BitmapDescriptor icon;
	final float anchorX;
	final float anchorY;
	/**
	 * Kept only, since no gesture here drags a marker.
	 */
	final boolean draggable;

	Marker(BaiduMap map, int zIndex, LatLng position, BitmapDescriptor icon, float anchorX,
			float anchorY, boolean draggable) {
		super(map, zIndex);
		this.position = position;
		this.icon = icon;
		this.anchorX = anchorX;
		this.anchorY = anchorY;
		this.draggable = draggable;
	}
}
