/*
 * Callback that receives a picked place as region names, street address and map coordinates.
 */
package cn.cyririo.jinlin.activity;

import com.baidu.mapapi.model.LatLng;

public interface LocationPickListener {
	public void onPlacePicked(String province, String city, String district,
			String address, LatLng location);
}
