/*
 * A DataFetchTask for CopyOfCommonListActivity: fetchData runs the request, then handleResult or
 * onError applies the outcome to the activity's items, adapter and listView. The fetch type is
 * stored, but the request ignores it and always asks for the first page from the current location.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinListResponse;
import cn.cyririo.jinlin.task.DataFetchTask;
import cn.cyririo.jinlin.task.DataFetchType;
import cn.cyririo.jinlin.widget.CustomToast;

import com.baidu.mapapi.model.LatLng;

/**
 * Loads the first page of the neighbours near the current location into the copied list screen,
 * replacing what it showed. All and newer data are the same first page here.
 */
class LoadDataTask extends DataFetchTask {

    final CopyOfCommonListActivity activity;

    LoadDataTask(CopyOfCommonListActivity activity, DataFetchType type) {
        this.activity = activity;
        this.fetchType = type;
    }

    @Override
    protected Object fetchData(DataFetchType type) throws AppException {
        // Requires a known current location; a null one throws here before any request is made.
        LatLng current = JinlinAppContext.getInstance().getCurrentLocation();
        // 15 rows a page, as on the neighbours tab.
        return JinlinApi.fetchNearbyList(activity, null, current.longitude, current.latitude, 15);
    }

    @Override
    protected void handleResult(DataFetchType type, Object object) {
        JinlinListResponse response = (JinlinListResponse) object;
        // The list is rebuilt in order: the adapter's initial items first, then the page's
        // entities; null for either adds nothing.
        activity.items.clear();
        if (activity.adapter.getInitialItems() != null) {
            activity.items.addAll(activity.adapter.getInitialItems());
        }
        if (response.getEntities() != null) {
            activity.items.addAll(response.getEntities());
        }
        activity.adapter.notifyDataSetChanged();
        // Both this and onError end the pull-to-refresh spinner.
        activity.listView.onRefreshComplete();
    }

    @Override
    protected void onError(String message) {
        CustomToast.makeText(activity, message, false).show();
        activity.listView.onRefreshComplete();
    }
}
