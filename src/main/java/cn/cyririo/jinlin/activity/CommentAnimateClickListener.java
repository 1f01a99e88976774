/*
 * Click handler that reads the comment layout's current position and the container's size from the
 * overview widget, shows a progress dialog, and sends the comment with those four values and the
 * anonymous flag.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import cn.cyririo.jinlin.widget.CustomProgress;

class CommentAnimateClickListener
    implements android.view.View.OnClickListener
{
    final NBSendCommentActivity activity;

    CommentAnimateClickListener(NBSendCommentActivity nbsendcommentactivity)
    {
        activity = nbsendcommentactivity;
    }

    public void onClick(View view)
    {
        float f = activity.overviewWidget.getTucaoLayout().getX();
        float f1 = activity.overviewWidget.getTucaoLayout().getY();
        float f2 = activity.overviewWidget.getContainerWidth();
        float f3 = activity.overviewWidget.getContainerHeight();
        // The dialog is kept on the activity because the submit task dismisses it through that
        // field when the request finishes.
        activity.progressBar = CustomProgress.show(activity, "\u6B63\u5728\u70B9\u8BC4\u4E2D...", false, null);
        activity.sendComment(f, f1, f2, f3, activity.anonymous);
    }
}
