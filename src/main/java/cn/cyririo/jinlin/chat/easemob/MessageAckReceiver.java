/*
 * Broadcast receiver that marks a message as acknowledged (read) when an ack arrives while
 * ChatActivity is open, then redraws the activity's message list.
 */
package cn.cyririo.jinlin.chat.easemob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

class MessageAckReceiver extends BroadcastReceiver{

    final ChatActivity activity;

    MessageAckReceiver(ChatActivity activity){
        this.activity=activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String messageId = intent.getStringExtra("msgid");
        String from = intent.getStringExtra("from");
        // If the sender's conversation or the message id is unknown, nothing is marked, but the
        // broadcast is still aborted and the list still refreshed.
        EMConversation conversation = EMChatManager.getInstance().getConversation(from);
        if (conversation != null) {
            // 把message设为已读
            EMMessage msg = conversation.getMessage(messageId);
            if(msg != null){
                msg.isAcked = true;
            }
        }
        // Aborting stops lower-priority receivers of this ordered broadcast from handling the same
        // ack.
        abortBroadcast();
        activity.messageAdapter.notifyDataSetChanged();
    }
}
