/*
 * Holds TestActivity only to reach its pullToRefreshListView field. That field must already be set
 * when a refresh starts, since onRefresh uses it without a null check.
 */
package cn.cyririo.jinlin.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull to refresh on the test list: the list is fixed, so the refresh just ends.
 */
class TestRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final TestActivity activity;

	TestRefreshListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pullToRefreshListView.onRefreshComplete();
	}
}
