/*
 * Click handler that logs an analytics event and asks the new-broadcast activity to restart
 * location lookup.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class NewBroadcastLocationClickListener
    implements android.view.View.OnClickListener
{

    final NewSendBroadcastActivity activity;

    NewBroadcastLocationClickListener(NewSendBroadcastActivity newsendbroadcastactivity)
    {
        activity = newsendbroadcastactivity;
    }

    public void onClick(View view)
    {
        MobclickAgent.onEvent(activity, "NewSendBroadCastLocationClick");
        activity.restartLocation();
    }
}
