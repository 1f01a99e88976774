/*
 * Click handler that opens the geo search screen at the currently selected point, passing
 * longitude before latitude.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class NewBroadcastGeoSearchListener
    implements android.view.View.OnClickListener
{

    final NewSendBroadcastActivity activity;

    NewBroadcastGeoSearchListener(NewSendBroadcastActivity newsendbroadcastactivity)
    {
        activity = newsendbroadcastactivity;
    }

    public void onClick(View view)
    {
        // With no selected point, the click does nothing, not even the analytics event.
        if (activity.selectedLatLng != null)
        {
            MobclickAgent.onEvent(activity, "NewSendBroadCastGeoSearchClick");
            BaiduGeoSearchActivity.start(activity, activity.selectedLatLng.longitude, activity.selectedLatLng.latitude);
        }
    }
}
