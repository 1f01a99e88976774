/*
 * Click listener that ignores which view was clicked and always calls the activity's close(), so
 * every view it is set on behaves the same.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

/**
 * Send button handler that goes straight to close().
 */
class SendCommentCloseClickListener
    implements android.view.View.OnClickListener
{

    final NBSendCommentActivity activity;

    SendCommentCloseClickListener(NBSendCommentActivity nbsendcommentactivity)
    {
        activity = nbsendcommentactivity;
    }

    public void onClick(View view)
    {
        activity.close();
    }
}
