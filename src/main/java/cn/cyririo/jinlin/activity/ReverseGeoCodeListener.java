/*
 * Shows the address found by a Baidu reverse geocode in the activity's location text. When the
 * search fails or returns no address, it shows a fixed not-marked message instead; forward geocode
 * results are ignored.
 */
package cn.cyririo.jinlin.activity;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class ReverseGeoCodeListener implements OnGetGeoCoderResultListener {
	final LiuYanPositionActivity activity;
	ReverseGeoCodeListener(LiuYanPositionActivity activity){
		this.activity = activity;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// 获取点击的坐标地址详细信息
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			activity.locationText.setText("当前位置未被百度地图标识");
			return;
		}
		if (!TextUtils.isEmpty(result.getAddress())) {
			activity.locationText.setText(result.getAddress());
		} else {
			activity.locationText.setText("当前位置未被百度地图标识");
		}
	}
}
