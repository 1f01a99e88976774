/*
 * Called by the map list when its last row becomes visible; uses the activity's nextPageKey and
 * firstLoad to decide whether a next page may start.
 */
package cn.cyririo.jinlin.activity;

import android.text.TextUtils;

import cn.cyririo.jinlin.widget.NBListView.OnLastItemVisibleListener;

/**
 * Loads the next page of the broadcast map's list when its last row shows.
 */
class MapLastItemListener implements OnLastItemVisibleListener {

    final BroadcaseMapActivity activity;

    MapLastItemListener(BroadcaseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        // Only with a cursor and no load pending; BroadcastListTask sets firstLoad back to true
        // when it finishes.
        if (!TextUtils.isEmpty(activity.nextPageKey) && activity.firstLoad) {
            activity.registerMessageReceiver();
            // Since the branch runs only while firstLoad is true, this sets it to false until the
            // load ends.
            activity.firstLoad = !activity.firstLoad;
        }
    }
}
