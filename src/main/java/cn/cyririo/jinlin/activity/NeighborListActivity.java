/*
 * Shows users in a pull-to-refresh list under a title bar with a back control and an add button.
 * onCreate fills the list with the adapter's initial items, starts a full load through
 * LoadNeighborTask and registers for "action_user_updated" intents. handleUserUpdate uses those
 * intents to replace a changed user in place. Refreshing for newer data reloads everything, while
 * older data is requested as its own fetch type. The receiver is unregistered in onDestroy.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;

import cn.cyririo.jinlin.adapter.BaseListAdapter;
import cn.cyririo.jinlin.domain.AccostResponse;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.UserUpdateAction;
import cn.cyririo.jinlin.task.DataFetchType;
import cn.cyririo.jinlin.widget.SuperPullToRefreshListView;

import com.cyririo.jinlin.R;

import java.util.LinkedList;
import java.util.List;

public class NeighborListActivity extends CustomTitleBarActivity {

    @SuppressWarnings("unused")
	static final String TAG = NeighborListActivity.class.getSimpleName();
    SuperPullToRefreshListView listView;
    List<Object> items;
    BaseListAdapter<Object> adapter;
    private Button addButton;
    private UserUpdateReceiver userUpdateReceiver;

    List<String> userNames = new LinkedList<String>();
    /** Cursor of the next page, as the last load returned it; null when there is none. */
    String nextPageKey;
    
    /**
     * Only UPDATE_USER changes anything: the first entry whose user name equals the one in
     * "result_data", ignoring case, is replaced by it and the adapter is notified. A missing
     * action or entity, or a name with no match, leaves the list as it is.
     */
    void handleUserUpdate(final Intent intent){
        final UserUpdateAction.Action action = (UserUpdateAction.Action) intent.getSerializableExtra("action");
        if (action == null)
            return;

        switch (action) {
        case UPDATE_USER: {
            final JinlinUserEntity entity = (JinlinUserEntity) intent.getSerializableExtra("result_data");
            if (entity != null) {
                for (int i = 0; i < items.size(); i++) {
                    Object o = items.get(i);
                    if (o instanceof JinlinUserEntity) {
                        if (((JinlinUserEntity) o).getUserName().equalsIgnoreCase(entity.getUserName())) {
                            items.set(i, entity);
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
    /**
     * Opens TouchNeighborResultActivity and passes the accost response as the "input_data" extra
     * for that screen to read.
     */
    static void startTouchResult(Context context, AccostResponse responseEntity) {
        Intent intent = new Intent(context, TouchNeighborResultActivity.class);
        intent.putExtra("input_data", responseEntity);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.neighbor_list;
    }

    @Override
    protected void setupTitleBar() {
        setTitleString("邻居");
        setBackString("");
        setShowBack(true);
        addButton = new Button(this);
        addButton.setText(R.string.add);
        addButton.setOnClickListener(new AddNeighborClickListener(this));
        setRightButton(addButton);
    }

    /**
     * A pull for newer items reloads the whole list rather than fetching only what is new.
     */
    protected void loadNewerData() {
        loadAllData();
    }

    protected void loadOlderData() {
        new LoadNeighborTask(NeighborListActivity.this, NeighborListActivity.this, DataFetchType.GET_OLDER_DATA).execute();

    }

    protected void loadAllData() {
        new LoadNeighborTask(NeighborListActivity.this, NeighborListActivity.this, DataFetchType.GET_ALL_DATA, 0f, 0f)
                .execute();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listView = (SuperPullToRefreshListView) findViewById(R.id.pull_to_refresh_list_view);
        listView.setOnRefreshListener(new NeighborRefreshListener(this));
        items = new LinkedList<Object>();
        adapter = new NeighborListAdapter(this, 0, items);
        if (adapter.getInitialItems() != null) {
            items.addAll(adapter.getInitialItems());
        }
        listView.getRefreshableView().setAdapter(adapter);

        loadAllData();

        // The receiver is registered only after the first load has started, so update intents sent
        // before this point are not received.
        IntentFilter filter = new IntentFilter("action_user_updated");
        userUpdateReceiver = new UserUpdateReceiver(NeighborListActivity.this);
        registerReceiver(userUpdateReceiver, filter);

    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(userUpdateReceiver);
	}

}
