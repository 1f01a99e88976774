package cn.cyririo.jinlin.activity;

import android.view.View;

/**
 * Send button handler that goes straight to close().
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
        activity.close();
    }
}
