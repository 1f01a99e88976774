/*
 * Stand-in for the Baidu map SDK's MarkerOptions: describes a marker (icon, point, anchor,
 * z-index) for BaiduMap.addOverlay.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

	private BitmapDescriptor icon;
	private LatLng position;
	private int zIndex;
	private float anchorX = 0.5f;
	private float anchorY = 1.0f;
	private boolean draggable;

	public MarkerOptions() {
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions zIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}

	/**
	 * The point of the icon that sits on the marker's position, as fractions of its width and
	 * height (0.5, 1 by default: bottom centre).
	 */
	public MarkerOptions anchor(float anchorX, float anchorY) {
		this.anchorX = anchorX;
		this.anchorY = anchorY;
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		this.draggable = draggable;
		return this;
	}

	@Override
	Overlay createOverlay(BaiduMap map) {
		if (position == null) {
			throw new IllegalArgumentException("when you add marker, you must set the position");
		}
		return new Marker(map, zIndex, position, icon, anchorX, anchorY, draggable);
	}
}
