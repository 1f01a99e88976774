/*
 * Forwards a click on the title bar's back row to the ChatActivity it was built with, whose back
 * method decides how to leave.
 */
package cn.cyririo.jinlin.chat.easemob;

import android.view.View;

/**
 * The title bar's back row of the chat: leaves the chat.
 */
class BackClickListener implements View.OnClickListener {

    final ChatActivity activity;

    BackClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.back();
    }
}
