/*
 * Fetches a page of nearby entities of a type, around a point and within a distance, then updates
 * the activity's list on the UI thread. With refresh set, the response replaces the list and
 * resets the paging cursor; without it, the entities are appended and the cursor moves on. In both
 * cases, and on failure too, the activity's loadEnabled is switched back on and the refresh
 * indicator is stopped, so JinlinLastItemListener can ask for the next page.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinListResponse;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.widget.CustomToast;

class NeighborListTask extends AsyncTask<Void, Void, Object> {

	private boolean refresh;
	private Context context;
	private double latitude;
	private double longitude;
	private int distance;
	private String type;

	final JinlinActivity activity;

	NeighborListTask(JinlinActivity activity,boolean refresh,Context context,String type,double latitude,
			double longitude,int distance) {
		this.activity = activity;
		this.latitude = latitude;
		this.longitude = longitude;
		this.distance = distance;
		this.context = context;
		this.refresh = refresh;
		this.type = type;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Void... params) {
		return loadNeighbors(params);
	}

	protected Object loadNeighbors(Void... params) {
		Object result = null;
		try {
			JinlinListResponse response = JinlinApi.fetchNearbyList(this.context, this.type, this.latitude, this.longitude, this.distance);
			result = response;
		} catch (MessageException e) {
			result = new String("网络不给力，请稍后重试.");
		} catch (ResultException e) {
			result = new String("权限验证错误.");
		}catch (AppException e) {
			result = new String(e.toString());
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		// This runs before the result is checked, so a failed request does not leave paging
		// switched off.
		activity.loadEnabled = true;
		activity.listMapLayout.stopRefreshing();
		if (result instanceof String) {
			CustomToast.makeText(context, "近邻列表获取失败", false).show();
		}else {
			JinlinListResponse response = (JinlinListResponse)result;
			if(refresh){
				if(response.getCursor() != null){
					activity.nextPageKey = response.getCursor();
				}else{
					activity.nextPageKey = null;
				}
				// On refresh, a missing or empty entity list calls initViews instead of
				// updateEntities.
				if((response.getEntities() != null) && (response.getEntities().size() > 0)){
					activity.updateEntities(response.getEntities(), false);
				}else{
					activity.initViews();
				}
			}else{
				activity.nextPageKey = response.getCursor();
				if(response.getEntities() != null){
					activity.updateEntities(response.getEntities(), true);
				}
			}
		}
		super.onPostExecute(result);
	}
	
}
