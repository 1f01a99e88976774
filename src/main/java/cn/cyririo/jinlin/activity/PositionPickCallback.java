/*
 * Receives the province, city, district, address and coordinates of a location the user picked.
 */
package cn.cyririo.jinlin.activity;

import com.baidu.mapapi.model.LatLng;

public interface PositionPickCallback {
	/**
	 * 位置选择的回调方法
	 */
	public void onLocationPicked(String province,String city,String district,String address,LatLng latLng);
}
