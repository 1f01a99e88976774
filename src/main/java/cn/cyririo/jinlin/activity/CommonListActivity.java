/*
 * Base class for tab screens that show a plain list of objects in the message_common_list layout.
 * Subclasses supply the adapter through createAdapter and start their own loading in
 * registerMyInfoReceiver, which onCreate calls once the adapter is attached. A CommonListReceiver
 * registered for "action_broadcast_updated" sends intents to handleUpdateIntent. There, a deleted
 * or updated JinlinBroadcast is found in items by uuid and removed or replaced. The receiver is
 * unregistered in onDestroy.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.cyririo.jinlin.adapter.ObjectListAdapter;
import cn.cyririo.jinlin.domain.BroadcastUpdateAction;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;

import com.cyririo.jinlin.R;

import java.util.LinkedList;
import java.util.List;

public abstract class CommonListActivity extends TabBaseActivity {
    protected ListView listView;
    /**
     * Items may be of mixed types; only JinlinBroadcast entries take part in the update handling.
     */
    protected List<Object> items;
    protected ObjectListAdapter<Object> adapter;
    private CommonListReceiver updateReceiver;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emptyView = (TextView)findViewById(R.id.empty_view);
        listView = (ListView)findViewById(R.id.list_view);
        listView.setEmptyView(emptyView);
        items = new LinkedList<>();
        // The subclass builds the adapter from the new list with resource 0. Whatever the adapter
        // already holds is then copied into items, so items starts with the adapter's initial
        // contents.
        adapter = createAdapter(this, 0, items);
        if(adapter.getItems() != null)
        items.addAll(adapter.getItems());
        listView.setAdapter(adapter);
        // Runs after setAdapter, so whatever the subclass loads here can go straight into the
        // attached adapter.
        registerMyInfoReceiver();

        // register broadcast receiver
        updateReceiver=new CommonListReceiver(this);
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("action_broadcast_updated");
        registerReceiver(updateReceiver,myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(updateReceiver);
    }

    void handleUpdateIntent(Intent intent) {
        BroadcastUpdateAction.Action action=(BroadcastUpdateAction.Action)intent.getSerializableExtra("action");
        if(action!=null){
            switch (action){
                case DELETE_BROADCAST:
                    JinlinBroadcast deletedBroadcast= (JinlinBroadcast)intent.getSerializableExtra("result_data");
                    if(deletedBroadcast!=null){
                        //在列表中删除
                        for(Object o : items) {
                            if(o instanceof JinlinBroadcast) {
                                JinlinBroadcast broadcast = (JinlinBroadcast)o;
                                // Broadcasts are matched by uuid regardless of case, and only the
                                // first match is acted on.
                                if(broadcast.getUuid().equalsIgnoreCase(deletedBroadcast.getUuid())) {
                                    //删除该项
                                    items.remove(o);
                                    adapter.notifyDataSetChanged();
                                    // The loop must stop right after the removal, because
                                    // continuing a for-each over a LinkedList after remove throws
                                    // ConcurrentModificationException.
                                    break;
                                }
                            }
                        }
                    }
                    break;
                case UPDATE_BROADCAST:
                    JinlinBroadcast updatedBroadcast= (JinlinBroadcast)intent.getSerializableExtra("result_data");
                    if(updatedBroadcast!=null){
                        for(int i = 0; i < items.size(); i++) {
                            Object o = items.get(i);
                            if(o instanceof JinlinBroadcast) {
                                JinlinBroadcast broadcast = (JinlinBroadcast)o;
                                if(broadcast.getUuid().equalsIgnoreCase(updatedBroadcast.getUuid())) {
                                    // The updated broadcast replaces the old one at the same
                                    // index, so the row keeps its place in the list.
                                    items.set(i, updatedBroadcast);
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }


    @Override
    void initTitleBarLayout() {
        // The layout must contain empty_view and list_view, which onCreate looks up directly.
        setContentView(R.layout.message_common_list);
    }

    @Override
    void handleViewClick(View v) {

    }

    protected abstract ObjectListAdapter createAdapter(Context context, int resource, List<Object> items);

    protected abstract void registerMyInfoReceiver();
}
