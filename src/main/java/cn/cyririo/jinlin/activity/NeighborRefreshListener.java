/*
 * Connects the pull-to-refresh gesture to the neighbour list activity. It holds the activity so it
 * can call the package-visible loadNewerData.
 */
package cn.cyririo.jinlin.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull to refresh on the neighbour list: asks the activity for newer data, which reloads the
 * whole list.
 */
class NeighborRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final NeighborListActivity activity;

    NeighborRefreshListener(NeighborListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Unlike TestRefreshListener, nothing here calls onRefreshComplete, so ending the refresh
        // indicator lies outside this listener.
        activity.loadNewerData();
    }
}
