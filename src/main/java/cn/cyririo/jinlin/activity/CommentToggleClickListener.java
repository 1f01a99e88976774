/*
 * Acts as the back action of the detail screen. In reply mode it undoes the layout that
 * TucaoLayoutHandler set up and leaves reply mode; otherwise it closes the activity.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class CommentToggleClickListener implements View.OnClickListener{

    final BroadcastDetailActivity activity;

    CommentToggleClickListener(BroadcastDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // Scrolling is re-enabled before either branch runs, undoing the lock set while the reply
        // bubble was shown.
        activity.scrollView.setScrollingEnabled(true);
        if(activity.replyMode){
            //退出吐槽模式
            activity.tucaoMessage.setVisibility(View.GONE);
            activity.tucaoContainer.setVisibility(View.VISIBLE);
            activity.sendCommentContainer.setVisibility(View.VISIBLE);
            activity.commentList.setVisibility(View.VISIBLE);
            activity.broadcastHeadLayout.setVisibility(View.VISIBLE);
            activity.setBackString("留言");
            activity.setShowBackIcon(true);
            activity.initOverviewFragment();
            // replyMode is true inside this branch, so the flip always sets it to false.
            activity.replyMode = !activity.replyMode;

            // Hides the send button that TucaoLayoutHandler made visible.
            activity.sendButton.setVisibility(View.GONE);
        }else{
            activity.finish();
        }
    }
}
