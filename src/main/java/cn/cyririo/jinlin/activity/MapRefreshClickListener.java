/*
 * Forwards each tap to the activity's relocate; it holds no state of its own besides the activity.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

/**
 * The broadcast map's location button: locates again, and the new fix recentres the map, which
 * reloads the list there.
 */
class MapRefreshClickListener implements View.OnClickListener {

    final BroadcaseMapActivity activity;

    MapRefreshClickListener(BroadcaseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.relocate();
    }
}
