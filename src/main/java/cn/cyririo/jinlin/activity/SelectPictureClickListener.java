package cn.cyririo.jinlin.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Opens the picture chooser, and the chosen picture comes back under request code 0.
 */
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
        // 0x20000 is FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing chooser instance is brought
        // forward.
        intent.addFlags(0x20000);
        activity.startActivityForResult(intent, 0);
    }
}
