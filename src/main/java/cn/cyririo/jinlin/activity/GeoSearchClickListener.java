/*
 * On a tap, reads the activity's currentLatLng and starts BaiduGeoSearchActivity from the
 * broadcast map with that point, doing nothing while currentLatLng is null.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

/**
 * The broadcast map's search box: opens the place search around the map's centre. Taps are
 * ignored until the centre is known.
 */
class GeoSearchClickListener implements View.OnClickListener {

    final BroadcaseMapActivity activity;

    GeoSearchClickListener(BroadcaseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentLatLng != null) {
            // start takes longitude before latitude.
            BaiduGeoSearchActivity.start(activity, activity.currentLatLng.longitude,
                    activity.currentLatLng.latitude);
        }
    }
}
