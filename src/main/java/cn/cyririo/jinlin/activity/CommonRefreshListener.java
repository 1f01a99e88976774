/*
 * Forwards each pull-to-refresh gesture from a ListView to the CommonListFragment given at
 * construction, which loads newer data; the refreshView argument is not used.
 */
package cn.cyririo.jinlin.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull to refresh on a CommonListFragment screen: asks it for newer data.
 */
class CommonRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final CommonListFragment activity;

    CommonRefreshListener(CommonListFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadNewerData();
    }
}
