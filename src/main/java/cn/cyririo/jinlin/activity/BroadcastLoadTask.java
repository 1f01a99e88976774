/*
 * Fetches a page of nearby broadcasts for the overview activity and merges the result into its
 * state on the UI thread. doInBackground calls the API with a fixed page size and turns known
 * exceptions into a String; onPostExecute treats any String as failure and otherwise casts the
 * result to JinlinBroadcastListResponse. A refresh replaces the shown list and rewrites the cached
 * uuid list, while a non-refresh load appends to the list. Both paths write lastUuid, updateTime
 * and firstLoad on the activity directly.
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

import java.util.ArrayList;
import java.util.List;

class BroadcastLoadTask extends AsyncTask<Void, Void, Object> {
    final BroadcastOverviewActivity activity;
    private String cursor;
    private double longitude;
    private double latitude;
    private String direction;
    /**
     * True to reload the list from the start; false to append the next page after the cursor.
     */
    private boolean refresh;

    BroadcastLoadTask(BroadcastOverviewActivity activity,
                      boolean refresh,
                      String cursor,
                      double longitude,
                      double latitude,
                      String direction) {
        this.activity = activity;
        this.refresh = refresh;
        this.longitude = longitude;
        this.latitude = latitude;
        this.direction = direction;
        this.cursor = cursor;
    }

    @Override
    protected Object doInBackground(Void... params) {

        Object result = null;
        try {
            // Requests at most 15 broadcasts around the given point, paging from cursor in the
            // given direction; a null cursor is passed through unchanged.
            result = JinlinApi.fetchNearbyBroadcasts(activity, this.cursor, this.longitude, this.latitude, 15, direction);
        } catch (MessageException e) {
            result = new String("网络不给力，请稍后重试.");
        } catch (ResultException e) {
            result = new String("权限验证错误.");
        } catch (AppException e) {
            result = new String(e.toString());
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object o) {
        // These two steps run before the success check, so the refresh indicator stops and
        // firstLoad is set even when the request failed.
        this.activity.firstLoad = true;
        this.activity.listLayout.stopRefreshing();
        if (o instanceof String) {
            //失败
        } else {
            JinlinBroadcastListResponse entities = (JinlinBroadcastListResponse) o;
            if (refresh) {
                // On refresh a null cursor keeps the previous lastUuid, whereas the append branch
                // below overwrites it even with null.
                if (entities.getCursor()!= null) {
                    this.activity.lastUuid = entities.getCursor();
                }
                // An empty or null page on refresh shows nothing and instead registers the
                // activity's message receiver.
                if (entities.getBroadcastList() != null && entities.getBroadcastList().size() > 0) {
                    // updateTime comes from the last element; for a page of 15 it is the action
                    // time of item 14.
                    this.activity.updateTime = entities.getBroadcastList().get(entities.getBroadcastList().size() - 1).getActionTime();
                    this.activity.showBroadcasts(entities.getBroadcastList(), false);
                } else {
                    //空
                    this.activity.registerMessageReceiver();
                }
            } else {
                this.activity.lastUuid = entities.getCursor();
                if (entities.getBroadcastList() != null && entities.getBroadcastList().size() > 0) {
                    this.activity.updateTime = entities.getBroadcastList().get(entities.getBroadcastList().size() - 1).getActionTime();
                    this.activity.showBroadcasts(entities.getBroadcastList(), true);
                }
            }
            List<JinlinBroadcast> entitieArray = entities.getBroadcastList();
            ArrayList<BroadcastJsonCacheEntity> caches = new ArrayList<BroadcastJsonCacheEntity>();
            // Every returned broadcast is saved by uuid on both paths; the null check in the loop
            // condition makes a null list run zero iterations.
            for (int i=0; entitieArray != null && i<entitieArray.size(); i++) {
                BroadcastJsonCacheEntity entity = new BroadcastJsonCacheEntity();
                entity.setUuid(entitieArray.get(i).getUuid());
                caches.add(entity);
                this.activity.saveBroadcast(entitieArray.get(i), entitieArray.get(i).getUuid());
            }
            // Only a refresh rewrites the cached uuid list, so the cache holds the latest first
            // page and never appended pages.
            if (refresh) {
                BroadcastOverviewActivity.saveBroadcastListCache(caches);
            }


        }


        super.onPostExecute(o);
    }
}
