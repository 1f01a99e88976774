/*
 * Stand-in for the Baidu map SDK's BaiduMapOptions: the options a MapView is created with. The
 * stand-in map takes its settings through BaiduMap, so the options carry nothing.
 */
package com.baidu.mapapi.map;

public class BaiduMapOptions {

	public BaiduMapOptions() {
	}
}
