/*
 * Receives a point from MapCoverView as an int array and hands its first two entries, in order, to
 * the activity's setScreenCenter.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.widget.MapCoverView;

/**
 * Recentres the map on the point the cover view reports.
 */
class NewMapLoadPointListener
    implements MapCoverView.OnLoadPointListener
{

    final NewBaiduMapActivity activity;

    NewMapLoadPointListener(NewBaiduMapActivity newbaidumapactivity)
    {
        activity = newbaidumapactivity;
    }

    /**
     * Entries after the second are ignored.
     */
    public void onLoadPoint(int ai[])
    {
        // The array must hold at least two values.
        activity.setScreenCenter(ai[0], ai[1]);
    }
}
