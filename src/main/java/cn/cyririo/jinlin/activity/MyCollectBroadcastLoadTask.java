/*
 * Loads pages of collected broadcasts into MyCollectBroadcastListActivity. fetchData requests a
 * page from the stored timestamp, with a direction flag chosen by the fetch type set in the
 * constructor. handleResult merges the page into the activity's items and notifies its adapter,
 * and onError shows the error text in a centred short toast.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.exception.AppException;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.MyCollectBroadcastListResponse;
import cn.cyririo.jinlin.task.DataFetchTask;
import cn.cyririo.jinlin.task.DataFetchType;

class MyCollectBroadcastLoadTask extends DataFetchTask {
    final MyCollectBroadcastListActivity activity;
    private long timestamp;
    private int pageSize;
    private Context context;

    public MyCollectBroadcastLoadTask(MyCollectBroadcastListActivity activity, int pageSize, long timestamp, DataFetchType type, Context context) {
        this.activity = activity;
        this.fetchType = type;
        this.timestamp = timestamp;
        this.pageSize = pageSize;
        this.context = context;
    }

    @Override
    protected Object fetchData(DataFetchType type) throws AppException {

        // The flag is true for GET_ALL_DATA and GET_NEWER_DATA and false only for GET_OLDER_DATA,
        // the same mapping MyBroadcastLoadTask uses.
        boolean isDate = (fetchType != DataFetchType.GET_OLDER_DATA);
        return JinlinApi.fetchCollectedBroadcasts(pageSize, timestamp, isDate, context);
    }

    @Override
    protected void handleResult(DataFetchType type, Object response) {
        MyCollectBroadcastListResponse broadcastListResponse = (MyCollectBroadcastListResponse) response;
        // A null page leaves items unchanged, but the adapter is still notified.
        if (broadcastListResponse.mBroadcastList != null) {
            switch (fetchType) {
                case GET_ALL_DATA:
                    activity.items.clear();
                    activity.items.addAll(broadcastListResponse.mBroadcastList);
                    break;
                // Unlike MyBroadcastLoadTask, newer data keeps the existing items and goes in
                // front of them: items [C, D] with page [A, B] become [A, B, C, D].
                case GET_NEWER_DATA:
                    activity.items.addAll(0, broadcastListResponse.mBroadcastList);
                    break;
                // Older data is appended after the existing items.
                case GET_OLDER_DATA:
                    activity.items.addAll(broadcastListResponse.mBroadcastList);
                    break;
                default:
            }
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onError(String errMessage) {
        // The message passed to onError is shown exactly as received.
        Toast toast = Toast.makeText(activity, errMessage, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
