/*
 * Fetches wanderers of a given type near a point on a background thread, then works on the UI
 * thread: it closes the activity's loading dialog and either toasts a failure or recentres the map
 * on the first returned entity. Any caught API exception is turned into an empty String result,
 * and onPostExecute treats a String as the failure signal. A real response sets the activity's
 * scrollToTopOnLoad flag and stores the new point as the app's current location.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.AppWanderResponse;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.CodeException;
import cn.cyririo.jinlin.exception.ConnectionException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.widget.CustomToast;

import com.baidu.mapapi.model.LatLng;

public class AppWanderTask extends AsyncTask<Void, Void, Object> {
	private Context context;
	private Double longitude;
	private Double latitude;
	private String type;

	final JinlinActivity activity;
	public AppWanderTask(JinlinActivity activity,Context context,
			Double longitude,Double latitude, String type){
		this.activity = activity;
		this.context = context;
		this.longitude = longitude;
		this.latitude = latitude;
		this.type = type;
	}
	
	@Override
	protected Object doInBackground(Void... params) {
		return loadWander(params);
	}
	
	/**
	 * Every caught exception type maps to the same empty String, so onPostExecute learns only that
	 * the call failed, not why.
	 */
	protected Object loadWander(Void... params) {
		Object result = null;
		try {
			AppWanderResponse response = JinlinApi.fetchWanderers(this.context, longitude, latitude, type);
			result = response;
		}catch (MessageException e) {
			result = new String();
		}catch (ResultException e){
			result = new String();
		}catch(ConnectionException e){
			result = new String();
		}catch (CodeException e) {
			result = new String();
		}catch (AppException e) {
			result = new String();
		}
		return result;
	}
	
	
	@Override
	protected void onPostExecute(Object result) {
		// The dialog reference is cleared after dismissal so a later run does not dismiss it
		// twice; a null or already hidden dialog is left alone.
		if(activity.locatingDialog != null && activity.locatingDialog.isShowing()){
			activity.locatingDialog.dismiss();
			activity.locatingDialog = null;
		}
		if (result instanceof String) {
			CustomToast.makeText(activity, "近邻列表获取失败", false).show();
		}else {
			activity.scrollToTopOnLoad = true;
			AppWanderResponse response = (AppWanderResponse) result;
			// The location list is [longitude, latitude], and LatLng takes latitude first. For
			// example, [121.5, 29.8] becomes LatLng(29.8, 121.5). Skipped when no entity is
			// returned; each entity needs a two-item location.
			if (!response.getEntities().isEmpty()) {
				LatLng newLatLng = new LatLng(response.getEntities().get(0).getLocation().get(1), response.getEntities().get(0).getLocation().get(0));
				JinlinAppContext.getInstance().setCurrentLocation(newLatLng);
				// Keeps the map's current zoom and moves only the centre.
				activity.centerMapAt(newLatLng, activity.baiduMap.getMapStatus().zoom);
			}
		}
		super.onPostExecute(result);
	}
}
