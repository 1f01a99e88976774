/*
 * Loads pages of the user's broadcasts into MyBroadcastListActivity. fetchData asks JinlinApi for
 * a page in one of two directions from the stored timestamp, chosen by the fetch type.
 * handleResult merges the page into the activity's dataList, stores the response cursor in userId
 * and refreshes adapter2. While a cursor exists, it also shows the footer and arms
 * BroadcastLastItemListener; it then stops the refresh spinner. onError shows a toast and also
 * stops the spinner.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.exception.AppException;
import android.content.Context;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcastListResponse;
import cn.cyririo.jinlin.task.DataFetchTask;
import cn.cyririo.jinlin.task.DataFetchType;
import cn.cyririo.jinlin.widget.CustomToast;

class MyBroadcastLoadTask extends DataFetchTask {
    final MyBroadcastListActivity activity;
    private long timestamp;
    private int pageSize;
    private String query;
    private Context context;

    public MyBroadcastLoadTask(MyBroadcastListActivity activity, int pageSize, long timestamp,String numQuery, DataFetchType type, Context context) {
        this.activity = activity;
        this.fetchType = type;
        this.timestamp = timestamp;
        this.pageSize = pageSize;
        this.query = numQuery;
        this.context = context;
    }

    @Override
    protected Object fetchData(DataFetchType type) throws AppException {

        // The decision uses the fetchType field set in the constructor, not the type argument.
        // Only GET_OLDER_DATA gives false and "up"; GET_ALL_DATA and GET_NEWER_DATA both give true
        // and "down".
        boolean isDate = (fetchType != DataFetchType.GET_OLDER_DATA);
        return isDate?JinlinApi.fetchBroadcastPage(isDate, pageSize, timestamp,"down", context):
                JinlinApi.fetchBroadcastPage(isDate, pageSize, timestamp,"up", context);
    }

    @Override
    protected void handleResult(DataFetchType type, Object response) {
        // Every successful result sets the flag back to true, so the next last-item callback can
        // load again after BroadcastLastItemListener cleared it.
        activity.hasMoreData = true;
        JinlinBroadcastListResponse broadcastListResponse = (JinlinBroadcastListResponse) response;
        // A null cursor means there is no further page: the footer is hidden and no new last-item
        // listener is set.
        activity.userId = broadcastListResponse.getCursor();
        if (broadcastListResponse.getBroadcastList() != null) {
            switch (fetchType) {
                case GET_ALL_DATA:
                    activity.dataList.clear();
                    activity.dataList.addAll(broadcastListResponse.getBroadcastList());
                    break;
                case GET_NEWER_DATA:
                    // Because the list is cleared first, inserting at index 0 gives the same list
                    // as GET_ALL_DATA.
                    activity.dataList.clear();
                    activity.dataList.addAll(0,(broadcastListResponse.getBroadcastList()));
                    break;
                case GET_OLDER_DATA:
                    activity.dataList.addAll(broadcastListResponse.getBroadcastList());
                    break;
                default:
            }
        }
        // The adapter is notified even when the page list is null, leaving the data unchanged.
        activity.adapter2.notifyDataSetChanged();
        if (activity.userId != null) {
            activity.showFooter();
            // Each result that has a cursor installs a fresh listener bound to this task.
            activity.swipeLayout.getListView().setOnLastItemVisibleListener(new BroadcastLastItemListener(this));
        } else {
            activity.hideFooter();
        }
        activity.swipeLayout.stopRefreshing();
    }

    @Override
    protected void onError(String errMessage) {
        // errMessage is not shown; the toast text is fixed. Stopping the spinner here as well
        // keeps the refresh indicator from staying visible after a failure.
        CustomToast.makeText(context, "网络连接失败，请重试", false).show();
        activity.swipeLayout.stopRefreshing();
    }
}
