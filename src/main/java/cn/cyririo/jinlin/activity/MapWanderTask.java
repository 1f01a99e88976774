/*
 * Runs the wander request off the main thread, then on the main thread closes the activity's
 * progressDialog2 and moves the map to the first returned place. Any AppException becomes an empty
 * String result, which onPostExecute tells apart by type. The new point is also stored as the
 * app's current location, so later requests start from it.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.AppWanderResponse;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.widget.CustomToast;

import com.baidu.mapapi.model.LatLng;

/**
 * The broadcast map's wander: fetches a place near a point and moves the map there. The move
 * reports a new centre, which reloads the list, scrolled to its top.
 */
class MapWanderTask extends AsyncTask<Void, Void, Object> {

    final BroadcaseMapActivity activity;
    private Context context;
    private double longitude;
    private double latitude;
    private String type;

    MapWanderTask(BroadcaseMapActivity activity, Context context, double longitude, double latitude, String type) {
        this.activity = activity;
        this.context = context;
        this.longitude = longitude;
        this.latitude = latitude;
        this.type = type;
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            return JinlinApi.fetchWanderers(context, longitude, latitude, type);
        } catch (AppException e) {
            // The empty String only marks failure; its text is never read.
            return new String();
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // Dismissed on both outcomes; the null and isShowing checks cover a task started without a
        // dialog or one already closed.
        if (activity.progressDialog2 != null && activity.progressDialog2.isShowing()) {
            activity.progressDialog2.dismiss();
            activity.progressDialog2 = null;
        }
        if (result instanceof String) {
            CustomToast.makeText(activity, "网络连接失败", false).show();
        } else if (!((AppWanderResponse) result).getEntities().isEmpty()) {
            AppWanderResponse response = (AppWanderResponse) result;
            // Set before the move, so the reload triggered by the new centre can see it.
            activity.scrollToTopPending = true;
            // The location list is [longitude, latitude]; LatLng takes latitude first.
            LatLng point = new LatLng(response.getEntities().get(0).getLocation().get(1),
                    response.getEntities().get(0).getLocation().get(0));
            // With a location of [116.4, 39.9] the point is latitude 39.9, longitude 116.4, which
            // becomes the app's current location.
            JinlinAppContext.getInstance().setCurrentLocation(point);
            // Keeps the current zoom.
            activity.centerMapAt(point, activity.baiduMap.getMapStatus().zoom);
        }
        super.onPostExecute(result);
    }
}
