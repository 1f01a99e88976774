/*
 * Logs an analytics event, uploads the last known position and address if there is one, then asks
 * the activity to relocate. The upload runs in the background, and relocate() does not wait for
 * its result.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class JinlinLocationClickListener implements View.OnClickListener {
	final JinlinActivity activity;
	JinlinLocationClickListener(JinlinActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "JinlinActivityLocationClick");
		if(activity.lastLatLng != null){
			new LocationUploadTask(activity,activity, String.valueOf(activity.lastLatLng.latitude), String.valueOf(activity.lastLatLng.longitude), activity.lastAddress).execute();
		}
		activity.relocate();
	}
}
