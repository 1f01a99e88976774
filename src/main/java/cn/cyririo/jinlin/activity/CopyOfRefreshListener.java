/*
 * Forwards each pull-to-refresh gesture from a ListView to the CopyOfCommonListActivity given at
 * construction, which loads newer data; the refreshView argument is not used.
 */
package cn.cyririo.jinlin.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull to refresh on the copied list screen: asks the activity for newer data.
 */
class CopyOfRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final CopyOfCommonListActivity activity;

    CopyOfRefreshListener(CopyOfCommonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadNewerData();
    }
}
