/*
 * Runs one nearby-broadcast request off the main thread and applies the answer to a
 * BroadcaseMapActivity on the main thread. doInBackground turns each failure into a String, so
 * onPostExecute can tell failure from success by type alone. On success the activity's nextPageKey
 * and lastTimestamp are updated, the list is handed to onBroadcastsLoaded, and every broadcast is
 * cached. The activity's firstLoad flag, which gates paging, is reset in every outcome.
 */
package cn.cyririo.jinlin.activity;

import android.os.AsyncTask;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.BroadcastJsonCacheEntity;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcastListResponse;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of nearby broadcasts for the broadcast map from the given cursor in the given
 * direction, then shows and caches them. A refresh replaces the list and the cached index; a
 * load-more appends.
 */
class BroadcastListTask extends AsyncTask<Void, Void, Object> {
    final BroadcaseMapActivity activity;
    private boolean refresh;
    /**
     * cursor, longitude, latitude and direction are sent as given; refresh only steers how the
     * answer is applied.
     */
    private String cursor;
    private double longitude;
    private double latitude;
    private String direction;

    BroadcastListTask(BroadcaseMapActivity activity, boolean refresh, String cursor,
                      double longitude, double latitude, String direction) {
        this.activity = activity;
        this.refresh = refresh;
        this.cursor = cursor;
        this.longitude = longitude;
        this.latitude = latitude;
        this.direction = direction;
    }

    @Override
    protected Object doInBackground(Void... params) {
        Object result;
        try {
            // 15 is the page size asked of the server.
            result = JinlinApi.fetchNearbyBroadcasts(activity, cursor, longitude, latitude, 15, direction);
        } catch (MessageException e) {
            // The failure texts differ by cause, but onPostExecute only checks that the result is
            // a String and shows its own fixed message.
            result = new String("网络不给力，请稍后重试.");
        } catch (ResultException e) {
            result = new String("权限验证错误.");
        } catch (AppException e) {
            // Any other AppException is passed on as its toString text, still as a String.
            result = new String(e.toString());
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object o) {
        // On every outcome: paging is unlocked again and the spinner stops.
        activity.firstLoad = true;
        activity.listMapLayout.stopRefreshing();
        if (o instanceof String) {
            CustomToast.makeText(activity, "网络连接失败", false).show();
        } else {
            // Anything that is not a String is taken to be the list response; the cast assumes the
            // request returns that type.
            JinlinBroadcastListResponse response = (JinlinBroadcastListResponse) o;
            List<JinlinBroadcast> broadcasts = response.getBroadcastList();
            if (refresh) {
                // A refresh keeps the old cursor when the response has none.
                if (response.getCursor() != null) {
                    activity.nextPageKey = response.getCursor();
                }
                if (broadcasts != null && broadcasts.size() > 0) {
                    // lastTimestamp becomes the action time of the last broadcast on the page,
                    // e.g. index 14 when 15 come back.
                    activity.lastTimestamp = broadcasts.get(broadcasts.size() - 1).getActionTime();
                    activity.onBroadcastsLoaded(broadcasts, false);
                } else {
                    // Nothing near: only the no-broadcast row.
                    activity.registerMyInfoReceiver();
                }
            } else {
                // When paging, a missing cursor ends paging.
                activity.nextPageKey = response.getCursor();
                if (broadcasts != null && broadcasts.size() > 0) {
                    activity.lastTimestamp = broadcasts.get(broadcasts.size() - 1).getActionTime();
                    // The second argument is false on refresh and true when paging.
                    activity.onBroadcastsLoaded(broadcasts, true);
                }
            }
            // Each broadcast is cached by uuid; only a refresh replaces the cached index.
            ArrayList<BroadcastJsonCacheEntity> caches = new ArrayList<BroadcastJsonCacheEntity>();
            // The null check sits in the loop condition, so a response without a list caches
            // nothing, and on refresh the cached index is still replaced by an empty list.
            for (int i = 0; broadcasts != null && i < broadcasts.size(); i++) {
                BroadcastJsonCacheEntity entity = new BroadcastJsonCacheEntity();
                entity.setUuid(broadcasts.get(i).getUuid());
                caches.add(entity);
                activity.cacheBroadcast(broadcasts.get(i), broadcasts.get(i).getUuid());
            }
            if (refresh) {
                BroadcaseMapActivity.cacheBroadcastList(caches);
            }
        }
        super.onPostExecute(o);
    }
}
