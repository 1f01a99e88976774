/*
 * Starts reply mode. It relabels the back action, takes the overview fragment's broadcast and
 * bottom layouts as the reply and tucao containers, records the reply container's size, and queues
 * message 1 on the activity's handler.
 */
package cn.cyririo.jinlin.activity;

import android.os.Message;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 打开吐槽界面的点击事件
 */
class TucaoSubmitClickListener implements View.OnClickListener {

    final BroadcastDetailActivity activity;

    TucaoSubmitClickListener(BroadcastDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setBackString("取消");
        activity.setShowBackIcon(false);
        MobclickAgent.onEvent(activity, "BroadCastDetailSendTuCao");
        activity.replyContainer = activity.overviewFragment.getBroadcastLayout();
        activity.tucaoContainer = activity.overviewFragment.getBottomLayout();


        // Read here, before any bubble is added; TucaoLayoutHandler and SendCommentClickListener
        // both read these two fields.
        activity.screenHeight = activity.replyContainer.getHeight();
        activity.screenWidth = activity.replyContainer.getWidth();

        Message message = Message.obtain();
        message.what = 1;
        // An uptime of 1 ms is already in the past, so the message runs once the queue reaches it,
        // after this click returns; replyMode is therefore already true when the message is
        // handled.
        activity.handler.sendMessageAtTime(message,1);
        activity.replyMode = true;
    }
}
