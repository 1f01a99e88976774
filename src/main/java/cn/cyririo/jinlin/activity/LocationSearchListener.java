/*
 * Callback for a place chosen from search results, given as region names, address and map
 * coordinates.
 */
package cn.cyririo.jinlin.activity;

import com.baidu.mapapi.model.LatLng;

public interface LocationSearchListener {
	public void onPlaceSelected(String province, String city, String district,
			String address, LatLng location);
}
