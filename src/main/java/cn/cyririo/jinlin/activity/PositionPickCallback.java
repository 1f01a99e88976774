package cn.cyririo.jinlin.activity;

import com.baidu.mapapi.model.LatLng;

/**
 * Receives the chosen place as address, city, district and province, plus its coordinates.
 */
public interface PositionPickCallback {
	/**
	 * 位置选择的回调方法
	 */
	public void onLocationPicked(String address,String city,String district,String province,LatLng latLng);
}
