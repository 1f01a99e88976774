/*
 * Holds the BroadCastCommonListActivity it was built with and forwards every swipe refresh to its
 * onComplete2, doing nothing else itself.
 */
package cn.cyririo.jinlin.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull down on a broadcast list screen: asks the screen for its newest page (onComplete2).
 */
class BroadcastRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final BroadCastCommonListActivity activity;

    BroadcastRefreshListener(BroadCastCommonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.onComplete2();
    }
}
