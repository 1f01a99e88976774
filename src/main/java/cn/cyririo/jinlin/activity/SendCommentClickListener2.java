package cn.cyririo.jinlin.activity;

import android.view.View;

/**
 * Send button handler that goes straight to onComplete2.
 */
class SendCommentClickListener2
    implements android.view.View.OnClickListener
{

    final NBSendCommentActivity activity;

    SendCommentClickListener2(NBSendCommentActivity nbsendcommentactivity)
    {
        activity = nbsendcommentactivity;
    }

    public void onClick(View view)
    {
        activity.onComplete2();
    }
}
