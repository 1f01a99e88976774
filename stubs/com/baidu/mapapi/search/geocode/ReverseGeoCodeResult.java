/*
 * Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the address found for a point (the
 * nearest place of the stand-in's data), with its parts.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

	/** The parts of an address. */
	public static class AddressComponent {
		public String province;
		public String city;
		public String district;

		AddressComponent() {
		}
	}

	String address;
	AddressComponent addressDetail;
	LatLng location;

	ReverseGeoCodeResult() {
	}

	/** The full address, or null when nothing was found. */
	public String getAddress() {
		return address;
	}

	public AddressComponent getAddressDetail() {
		return addressDetail;
	}

	/** The point that was looked up. */
	public LatLng getLocation() {
		return location;
	}
}
