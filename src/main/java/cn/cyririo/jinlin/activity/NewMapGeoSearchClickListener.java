/*
 * Click handler for the new map screen. It reads the activity's selectedLatLng at click time, so
 * the geo search always starts from the selection current at that moment, and it hands the two
 * coordinates to BaiduGeoSearchActivity.start.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

/**
 * Opens geo search for the chosen point. Nothing happens until a point is selected.
 */
class NewMapGeoSearchClickListener
    implements android.view.View.OnClickListener
{

    final NewBaiduMapActivity activity;

    NewMapGeoSearchClickListener(NewBaiduMapActivity newbaidumapactivity)
    {
        activity = newbaidumapactivity;
    }

    public void onClick(View view)
    {
        // Longitude is passed before latitude.
        if (activity.selectedLatLng != null)
            BaiduGeoSearchActivity.start(activity, activity.selectedLatLng.longitude, activity.selectedLatLng.latitude);
    }
}
