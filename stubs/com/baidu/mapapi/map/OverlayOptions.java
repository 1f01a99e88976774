/*
 * Stand-in for the Baidu map SDK's OverlayOptions: the description of something to draw on a
 * map, given to BaiduMap.addOverlay.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

	OverlayOptions() {
	}

	/** Makes the overlay that this description stands for, on the given map. */
	abstract Overlay createOverlay(BaiduMap map);
}
