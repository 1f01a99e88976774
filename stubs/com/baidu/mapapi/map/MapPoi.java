/*
 * Stand-in for the Baidu map SDK's MapPoi: a labelled place on the base map. The stand-in map
 * draws no base-map places, so OnMapClickListener.onMapPoiClick is never called with one.
 */
package com.baidu.mapapi.map;

public final class MapPoi {

	MapPoi() {
	}
}
