/*
 * Stand-in for the Baidu search SDK's GeoCodeResult: the point found for an address. The app
 * never asks for one (it only reverse geocodes), so the stand-in GeoCoder makes none.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

	private String address;

	GeoCodeResult() {
	}

	public String getAddress() {
		return address;
	}
}
