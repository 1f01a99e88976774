/*
 * Stand-in for the Baidu map SDK's MapStatus: the camera of a map (centre, zoom level, rotation,
 * overlook angle). Immutable; BaiduMap replaces it when an update is applied.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

	public final LatLng target;
	public final float zoom;
	public final float rotate;
	public final float overlook;

	MapStatus(LatLng target, float zoom, float rotate, float overlook) {
		this.target = target;
		this.zoom = zoom;
		this.rotate = rotate;
		this.overlook = overlook;
	}

	@Override
	public String toString() {
		return "target: " + target + " zoom: " + zoom + " rotate: " + rotate + " overlook: "
				+ overlook;
	}
}
