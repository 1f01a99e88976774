/*
 * Builds a list screen whose title bar has a back control and an add button, over a
 * pull-to-refresh list backed by a ListDataAdapter and a shared item list. Creation starts one
 * full load through LoadDataTask, and loadNewerData starts a load of newer data.
 */
package cn.cyririo.jinlin.activity;

import android.os.Bundle;
import android.widget.Button;

import cn.cyririo.jinlin.adapter.BaseListAdapter;
import cn.cyririo.jinlin.task.DataFetchType;
import cn.cyririo.jinlin.widget.SuperPullToRefreshListView;

import com.cyririo.jinlin.R;

import java.util.LinkedList;
import java.util.List;

public class CopyOfCommonListActivity extends CustomTitleBarActivity {

	SuperPullToRefreshListView listView;

	List<Object> items;
	BaseListAdapter<Object> adapter;

	private Button addButton;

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
		addButton.setOnClickListener(new AddClickListener(this));
		setRightButton(addButton);
	}

	/**
	 * Each call starts a new LoadDataTask that asks for newer data.
	 */
	protected void loadNewerData() {
		new LoadDataTask(this, DataFetchType.GET_NEWER_DATA).execute();
	}

	protected void loadAllData() {
		new LoadDataTask(this, DataFetchType.GET_ALL_DATA).execute();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		listView = (SuperPullToRefreshListView) findViewById(R.id.pull_to_refresh_list_view);
		listView.setOnRefreshListener(new CopyOfRefreshListener(this));
		// The list is handed to the adapter and then filled with the adapter's initial items,
		// before the first full load starts.
		items = new LinkedList<Object>();
		adapter = new ListDataAdapter(this, 0, items);
		if (adapter.getInitialItems() != null) {
			items.addAll(adapter.getInitialItems());
		}
		listView.getRefreshableView().setAdapter(adapter);

		loadAllData();

	}

}
