/*
 * Stand-in for the Baidu map SDK's Overlay: something drawn on a map (BaiduMap.addOverlay).
 */
package com.baidu.mapapi.map;

public abstract class Overlay {

	final BaiduMap map;
	int zIndex;

	Overlay(BaiduMap map, int zIndex) {
		this.map = map;
		this.zIndex = zIndex;
	}

	public int getZIndex() {
		return zIndex;
	}
}
