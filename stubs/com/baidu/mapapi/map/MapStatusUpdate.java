/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate: a change of the map's camera, made by
 * MapStatusUpdateFactory and applied by BaiduMap.setMapStatus / animateMapStatus.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

	/** New centre, or null to keep the current one. */
	private final LatLng target;
	/** New zoom level, or NaN to keep the current one. */
	private final float zoom;

	MapStatusUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	/** The status that results from applying this update to the given one. */
	MapStatus applyTo(MapStatus status) {
		LatLng newTarget = target != null ? target : status.target;
		float newZoom = Float.isNaN(zoom) ? status.zoom : BaiduMap.clampZoom(zoom);
		return new MapStatus(newTarget, newZoom, status.rotate, status.overlook);
	}
}
