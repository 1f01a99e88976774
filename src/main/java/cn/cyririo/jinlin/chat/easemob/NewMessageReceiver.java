/*
 * Refreshes ChatActivity's message list when a new message belongs to the chat it shows, then
 * scrolls to the newest row and consumes the broadcast. Group messages are matched on their
 * recipient group id, and all other messages on the sender.
 */
package cn.cyririo.jinlin.chat.easemob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

class NewMessageReceiver extends BroadcastReceiver {

    final ChatActivity activity;

    NewMessageReceiver(ChatActivity activity){
        this.activity=activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        String msgId = intent.getStringExtra("msgid");

        EMMessage message = EMChatManager.getInstance().getMessage(msgId);
        // The message is fetched by the broadcast's msgid, and its chat type decides which id is
        // compared with toChatUsername.
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            if (message.getTo().equals(activity.toChatUsername)) {
                activity.messageAdapter.refresh();
                // 刷新ui
                activity.messageList.setSelection(activity.messageList.getCount() - 1);
                abortBroadcast();
            }
        } else {
            // A message for a different chat leaves the broadcast running, so other receivers can
            // still handle it.
            if (from.equals(activity.toChatUsername)) {
                activity.messageAdapter.refresh();
                // 刷新ui
                activity.messageList.setSelection(activity.messageList.getCount() - 1);
                abortBroadcast();
            }
        }
    }
}
