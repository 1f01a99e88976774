/*
 * Confirms clearing unread messages. It closes the shared dialog, clears the activity's
 * notification count and resets every unread count in the chat SDK, then runs onResume and a
 * refresh so the screen reflects the reset counts.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import com.easemob.chat.EMChatManager;

class ClearUnreadClickListener implements
        View.OnClickListener {
    final MessageActivity activity;

    ClearUnreadClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
        activity.clearNotificationCount();
        EMChatManager.getInstance().resetAllUnreadMsgCount();
        // The SDK reset comes before these calls so that anything they rebuild reads counts that
        // are already zero.
        activity.onResume();
        activity.refreshIfResumed();
    }
}
