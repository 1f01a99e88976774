/*
 * Click handler that logs an analytics event and opens the picture chooser for a result.
 */
package cn.cyririo.jinlin.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SelectPictureClickListener
    implements android.view.View.OnClickListener
{

    final NewSendBroadcastActivity activity;

    SelectPictureClickListener(NewSendBroadcastActivity newsendbroadcastactivity)
    {
        activity = newsendbroadcastactivity;
    }

    public void onClick(View view)
    {
        MobclickAgent.onEvent(activity, "NewSendBroadcastSelectPictureClick");
        Intent intent = new Intent(activity, PictureChooserActivity.class);
        // An existing chooser instance is brought forward.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Request code 0 is the value the activity's result handling must match to recognize the
        // chooser's reply.
        activity.startActivityForResult(intent, 0);
    }
}
