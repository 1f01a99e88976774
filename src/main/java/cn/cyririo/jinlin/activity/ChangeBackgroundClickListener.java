/*
 * Click handler that gives the new-broadcast background a random solid color from the activity's
 * palette.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ChangeBackgroundClickListener
    implements android.view.View.OnClickListener
{

    final NewSendBroadcastActivity activity;

    ChangeBackgroundClickListener(NewSendBroadcastActivity newsendbroadcastactivity)
    {
        activity = newsendbroadcastactivity;
    }

    public void onClick(View view)
    {
        MobclickAgent.onEvent(activity, "NewSendBroadcastChangeBGClick");
        // nextInt(colors.length) yields an index from 0 to length-1, for example 0 to 4 for five
        // colors; an empty palette makes nextInt throw.
        activity.backgroundColor = activity.colors[activity.random.nextInt(activity.colors.length)];
        activity.backgroundView.setBackgroundColor(activity.backgroundColor);
        // Clearing the bitmap leaves the solid color, not a previously chosen image, as the
        // current background.
        activity.backgroundBitmap = null;
    }
}
