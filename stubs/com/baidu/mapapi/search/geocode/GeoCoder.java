/*
 * Stand-in for the Baidu search SDK's GeoCoder: a reverse geocode answers with the address of
 * the nearest place of /places.json (the stand-in server's places), delivered to the listener
 * on the main looper as the SDK does; with no places, the result is RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceData;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** Releases the coder: results not yet delivered go to no listener. */
	public void destroy() {
		listener = null;
	}

	/**
	 * Looks up the address of the option's point; the result goes to the listener that is set
	 * when it arrives.
	 *
	 * @return false when the option has no point
	 */
	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		if (option == null || option.location == null) {
			return false;
		}
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		result.location = option.location;
		PlaceData.Place place = PlaceData.nearest(option.location);
		if (place == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			result.address = place.address;
			ReverseGeoCodeResult.AddressComponent component =
					new ReverseGeoCodeResult.AddressComponent();
			// The data has no province; a city that is a municipality is its own province.
			component.province = place.city;
			component.city = place.city;
			component.district = place.district;
			result.addressDetail = component;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}
}
