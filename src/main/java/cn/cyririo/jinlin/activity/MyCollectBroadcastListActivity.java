/*
 * Lists collected broadcasts: the registerMyInfoReceiver hook runs MyCollectBroadcastLoadTask for
 * all data, 15 items from time 0 with this activity as callback, and BroadcastListAdapter renders
 * each row.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.content.Intent;

import cn.cyririo.jinlin.adapter.ObjectListAdapter;
import cn.cyririo.jinlin.task.DataFetchType;

import java.util.List;

public class MyCollectBroadcastListActivity extends CommonListActivity {


    @Override
    void handleIntent(Intent intent) {

    }

    @Override
    protected void registerMyInfoReceiver() {
        MyCollectBroadcastLoadTask task = new MyCollectBroadcastLoadTask(this, 15, 0, DataFetchType.GET_ALL_DATA, this);
        task.execute();
    }

    @Override
    protected ObjectListAdapter createAdapter(Context context, int layoutId, List<Object> items) {
        return new BroadcastListAdapter(context, layoutId, items);
    }

}
