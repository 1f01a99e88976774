/*
 * Looks up a place by keyword near a given point off the main thread, then moves the app's current
 * location to the first match and reloads nearby broadcasts there. doInBackground turns each
 * handled exception into an empty String, and onPostExecute treats any String as failure, so
 * errors show nothing. On a non-empty result it sets the global current location and starts a
 * refresh BroadcastLoadTask with no cursor.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.AppWanderEntity;
import cn.cyririo.jinlin.domain.AppWanderResponse;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.CodeException;
import cn.cyririo.jinlin.exception.ConnectionException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;

import com.baidu.mapapi.model.LatLng;

public class WanderLocationTask extends AsyncTask<Void, Void, Object> {
    final BroadcastOverviewActivity activity;

    private Context context;
    private Double longitude;
    private Double latitude;
    private String keyword;

    public WanderLocationTask(BroadcastOverviewActivity activity,
                              Context context,
                              Double longitude,
                              Double latitude,
                              String keyword) {
        this.activity = activity;
        this.context = context;
        this.longitude = longitude;
        this.latitude = latitude;
        this.keyword = keyword;
    }

    @Override
    protected Object doInBackground(Void... params) {


        Object result = null;
        try {
            // The boxed coordinates are unboxed here, so both must be non-null when the task runs.
            result = JinlinApi.fetchWanderers(
                    this.context,
                    this.longitude.doubleValue(),
                    this.latitude.doubleValue(),
                    this.keyword);
        } catch (MessageException e) {
            result = new String();
        } catch (ResultException e) {
            result = new String();
        } catch (ConnectionException e) {
            result = new String();
        } catch (CodeException e) {
            result = new String();
        } catch (AppException e) {
            result = new String();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object o) {
        // The progress dialog is closed and cleared before the result is inspected, so it also
        // goes away on failure.
        if (this.activity.progress != null && this.activity.progress.isShowing()) {
            this.activity.progress.dismiss();
            this.activity.progress = null;
        }
        if (o instanceof String) {
            //失败

        } else if (!((AppWanderResponse) o).getEntities().isEmpty()) {
            AppWanderResponse response = (AppWanderResponse) o;
            // Each entity's location list holds longitude at index 0 and latitude at index 1,
            // while LatLng takes latitude first, hence the swapped indexes.
            LatLng point = new LatLng(response.getEntities().get(0).getLocation().get(1),
                    response.getEntities().get(0).getLocation().get(0));
            JinlinAppContext.getInstance().setCurrentLocation(point);
            // A refresh with a null cursor and direction down replaces the list with the first
            // page around the new point.
            new BroadcastLoadTask(this.activity, true,
                    null,
                    point.longitude,
                    point.latitude,
                    "down").execute();
        }
        super.onPostExecute(o);
    }
}
