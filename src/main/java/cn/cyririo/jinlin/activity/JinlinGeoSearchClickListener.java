/*
 * Opens BaiduGeoSearchActivity at the activity's selected map point, passing longitude before
 * latitude; it does nothing until a point has been selected.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class JinlinGeoSearchClickListener implements View.OnClickListener {
	final JinlinActivity activity;
	JinlinGeoSearchClickListener(JinlinActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.selectedLatLng != null) {
			BaiduGeoSearchActivity.start(activity,
					activity.selectedLatLng.longitude,
					activity.selectedLatLng.latitude);
		}
	}
}
