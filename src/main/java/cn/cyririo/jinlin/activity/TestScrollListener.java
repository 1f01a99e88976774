/*
 * Scroll listener for TestActivity's list. It ignores scroll-state changes and the position
 * arguments onScroll receives, and instead derives the offset from the view on every call.
 */
package cn.cyririo.jinlin.activity;

import android.widget.AbsListView;

/**
 * Reports the test list's estimated scroll offset (TestActivity.getScrollY) to the activity's
 * scroll callback, when one is set.
 */
class TestScrollListener implements AbsListView.OnScrollListener {

	final TestActivity activity;

	TestScrollListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (activity.scrollCallback != null) {
			// screenHeight is read from the activity on each call and sent along with the offset.
			activity.scrollCallback.onScroll(activity.getScrollY(view), activity.screenHeight);
		}
	}
}
