/*
 * A DataFetchTask that fetches nearby users for NeighborListActivity and applies each page to its
 * items, adapter, listView and nextPageKey. The constructor fixes the point once, so later
 * location changes do not affect a task already built. fetchData reads nextPageKey only for older
 * data, at the time the fetch runs, and handleResult converts each returned entity to a
 * JinlinUserEntity before adding it.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.exception.AppException;
import android.content.Context;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinEntities;
import cn.cyririo.jinlin.domain.JinlinListResponse;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.JinlinUserInfoEntity;
import cn.cyririo.jinlin.task.DataFetchTask;
import cn.cyririo.jinlin.task.DataFetchType;
import cn.cyririo.jinlin.widget.CustomToast;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of the neighbours near a point into the neighbour list. Older pages continue
 * from the activity's nextPageKey; the other types start from the first page and replace the
 * list. A point of 0,0 (or none given) stands for the app's current location.
 */
class LoadNeighborTask extends DataFetchTask {

    final NeighborListActivity activity;
    /**
     * Used for the request and the error toast instead of the activity.
     */
    private Context context;
    private double latitude;
    private double longitude;

    LoadNeighborTask(NeighborListActivity activity, Context context, DataFetchType type) {
        // 0 and 0 ask the other constructor to use the current location.
        this(activity, context, type, 0f, 0f);
    }

    LoadNeighborTask(NeighborListActivity activity, Context context, DataFetchType type, float latitude, float longitude) {
        this.activity = activity;
        this.context = context;
        this.fetchType = type;
        this.latitude = latitude;
        this.longitude = longitude;
        // Only the exact pair 0, 0 is replaced; a point such as 0, 12.5 is kept as given. With no
        // current location known, 0, 0 is sent as is.
        if (latitude == 0f && longitude == 0f) {
            LatLng current = JinlinAppContext.getInstance().getCurrentLocation();
            if (current != null) {
                this.latitude = current.latitude;
                this.longitude = current.longitude;
            }
        }
    }

    @Override
    protected Object fetchData(DataFetchType type) throws AppException {
        // Every other type passes null, the first page.
        String cursor = (type == DataFetchType.GET_OLDER_DATA) ? activity.nextPageKey : null;
        // 15 rows a page, as on the neighbours tab.
        return JinlinApi.fetchNearbyList(context, cursor, longitude, latitude, 15);
    }

    @Override
    protected void handleResult(DataFetchType type, Object object) {
        JinlinListResponse response = (JinlinListResponse) object;
        // Overwritten on every result, refresh included, so the next older page continues from the
        // newest response.
        activity.nextPageKey = response.getCursor();
        // The list holds JinlinUserEntity rows, so that user updates can replace them in place.
        List<JinlinUserEntity> users = new ArrayList<JinlinUserEntity>();
        if (response.getEntities() != null) {
            // Each entity goes from JinlinEntities to JinlinUserInfoEntity to JinlinUserEntity.
            for (JinlinEntities entity : response.getEntities()) {
                users.add(JinlinUserEntity.fromJinlinUserInfoEntity(JinlinUserInfoEntity.fromJinlinEntities(entity)));
            }
        }
        // Anything but older data resets the list to the adapter's initial items before the new
        // page is added.
        if (type != DataFetchType.GET_OLDER_DATA) {
            activity.items.clear();
            if (activity.adapter.getInitialItems() != null) {
                activity.items.addAll(activity.adapter.getInitialItems());
            }
        }
        // New rows follow whatever is already there, so older pages land at the bottom.
        activity.items.addAll(users);
        activity.adapter.notifyDataSetChanged();
        activity.listView.onRefreshComplete();
    }

    @Override
    protected void onError(String message) {
        // The message passed in is not shown; the toast text is fixed.
        CustomToast.makeText(context, "近邻列表获取失败", false).show();
        activity.listView.onRefreshComplete();
    }
}
