/*
 * Keeps a pull-to-refresh list in step with its data. onCreate builds an item list, hands it to
 * the adapter a subclass supplies, adds the adapter's initial items and starts the subclass's
 * first load. It then listens for "action_broadcast_updated" intents, and handleUpdateIntent turns
 * each one into a removal or replacement of the matching JinlinBroadcast in that same list. The
 * receiver stays registered from onCreate until onDestroy.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import cn.cyririo.jinlin.adapter.BaseListAdapter;
import cn.cyririo.jinlin.domain.BroadcastUpdateAction;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.widget.SuperPullToRefreshListView;

import com.cyririo.jinlin.R;

import java.util.LinkedList;
import java.util.List;

public abstract class CommonListFragment extends CustomTitleBarActivity {

	protected SuperPullToRefreshListView listView;
	protected List<Object> items;
	protected BaseListAdapter<Object> adapter;

	private BroadcastUpdateReceiver updateReceiver;

	/**
	 * Reads the action extra and the JinlinBroadcast in "result_data"; if either is missing,
	 * nothing changes. Entries match by uuid, ignoring case, and only the first match is touched.
	 */
	void handleUpdateIntent(final Intent intent) {

		final BroadcastUpdateAction.Action action = (BroadcastUpdateAction.Action) intent.getSerializableExtra("action");
		if (action == null) {
			return;
		}

		switch (action) {
		case DELETE_BROADCAST: {
			final JinlinBroadcast entity = (JinlinBroadcast) intent.getSerializableExtra("result_data");
			if (entity != null) {
				for (Object o : items) {
					if (o instanceof JinlinBroadcast) {
						if (((JinlinBroadcast) o).getUuid().equalsIgnoreCase(entity.getUuid())) {
							// The break right after this removal ends the for-each loop before it
							// reads the changed list again.
							items.remove(o);
							adapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		}
			break;
		case UPDATE_BROADCAST: {
			final JinlinBroadcast entity = (JinlinBroadcast) intent.getSerializableExtra("result_data");
			if (entity != null) {
				for (int i = 0; i < items.size(); i++) {
					Object o = items.get(i);
					if (o instanceof JinlinBroadcast) {
						if (((JinlinBroadcast) o).getUuid().equalsIgnoreCase(entity.getUuid())) {
							// Replaces the entry in place, so it keeps its position in the list.
							items.set(i, entity);
							adapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		}
			break;
		}
	}

	protected abstract BaseListAdapter createAdapter(Context context, int textViewResourceId, List<Object> objects);

	protected abstract void loadNewerData();

	protected abstract void loadInitialData();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		listView = (SuperPullToRefreshListView) findViewById(R.id.pull_to_refresh_list_view);
		listView.setOnRefreshListener(new CommonRefreshListener(this));
		items = new LinkedList<Object>();
		// The adapter gets the same list the update handlers change, so notifyDataSetChanged shows
		// their edits.
		adapter = createAdapter(this, 0, items);
		if (adapter.getInitialItems() != null) {
			items.addAll(adapter.getInitialItems());
		}
		listView.getRefreshableView().setAdapter(adapter);

		loadInitialData();
		updateReceiver = new BroadcastUpdateReceiver(CommonListFragment.this);
		IntentFilter filter = new IntentFilter("action_broadcast_updated");
		registerReceiver(updateReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(updateReceiver);
	}

}
