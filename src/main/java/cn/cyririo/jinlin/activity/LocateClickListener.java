/*
 * Click handler whose only action is to ask the map activity to restart location lookup.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class LocateClickListener
    implements android.view.View.OnClickListener
{

    final NewBaiduMapActivity activity;

    LocateClickListener(NewBaiduMapActivity newbaidumapactivity)
    {
        activity = newbaidumapactivity;
    }

    public void onClick(View view)
    {
        activity.restartLocation();
    }
}
