/*
 * Dialog button handler that logs an analytics event and starts a background deletion of the
 * activity's current broadcast, with the activity as both owner and context; it does not check
 * which button was pressed.
 */
package cn.cyririo.jinlin.activity;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class DeleteBroadcastClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final NBBroadcastDetailActivity activity;

    DeleteBroadcastClickListener(NBBroadcastDetailActivity nbbroadcastdetailactivity)
    {
        activity = nbbroadcastdetailactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        MobclickAgent.onEvent(activity, "broadcastDetailDeleteClick");
        (new DeleteBroadcastTask(activity, activity.broadcast, activity)).execute(new Void[0]);
    }
}
