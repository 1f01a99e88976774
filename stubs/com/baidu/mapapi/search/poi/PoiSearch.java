/*
 * Stand-in for the Baidu search SDK's PoiSearch: a nearby search answers from /places.json (the
 * stand-in server's places): the places whose name or address contains the keyword (ignoring
 * case), within the radius of the centre, nearest first, cut into pages. A page with no places
 * is RESULT_NOT_FOUND. Results go to the listener on the main looper, as the SDK delivers them.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceData;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PoiSearch {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Searches around the option's centre; the result goes to the listener that is set when it
	 * arrives.
	 *
	 * @return false when the option has no centre
	 */
	public boolean searchNearby(PoiNearbySearchOption option) {
		if (option == null || option.location == null) {
			return false;
		}
		String keyword = option.keyword == null ? "" : option.keyword.trim().toLowerCase(Locale.ROOT);
		final List<PlaceData.Place> found = new ArrayList<PlaceData.Place>();
		final List<Double> distances = new ArrayList<Double>();
		for (PlaceData.Place place : PlaceData.all()) {
			boolean matches = place.name.toLowerCase(Locale.ROOT).contains(keyword)
					|| place.address.toLowerCase(Locale.ROOT).contains(keyword);
			double distance = DistanceUtil.getDistance(option.location, place.location);
			if (matches && distance <= option.radius) {
				found.add(place);
				distances.add(distance);
			}
		}
		List<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < found.size(); i++) {
			order.add(i);
		}
		Collections.sort(order, new Comparator<Integer>() {
			@Override
			public int compare(Integer a, Integer b) {
				return Double.compare(distances.get(a), distances.get(b));
			}
		});
		int capacity = option.pageCapacity > 0 ? option.pageCapacity : 10;
		int from = Math.max(0, option.pageNum) * capacity;
		final PoiResult result = new PoiResult();
		result.currentPageNum = option.pageNum;
		if (from >= order.size()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			List<PoiInfo> page = new ArrayList<PoiInfo>();
			for (int i = from; i < Math.min(order.size(), from + capacity); i++) {
				page.add(found.get(order.get(i)).toPoiInfo());
			}
			result.pois = page;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}
}
