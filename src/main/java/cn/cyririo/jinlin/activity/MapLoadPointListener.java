/*
 * Receives the cover view's centre as an int array and passes its first two entries to the
 * activity's setCenterPoint.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.widget.MapCoverView.OnLoadPointListener;

/**
 * Hands the cover view's centre point to the broadcast map, which reports map moves only once
 * it has one.
 */
class MapLoadPointListener implements OnLoadPointListener {

    final BroadcaseMapActivity activity;

    MapLoadPointListener(BroadcaseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadPoint(int[] centerPoint) {
        // Needs at least two entries: x, then y.
        activity.setCenterPoint(centerPoint[0], centerPoint[1]);
    }
}
