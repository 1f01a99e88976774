/*
 * Broadcast receiver that marks a message as delivered when a delivery notice arrives while
 * ChatActivity is open, then redraws the activity's message list.
 */
package cn.cyririo.jinlin.chat.easemob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

class MessageDeliveredReceiver extends BroadcastReceiver{

    final ChatActivity activity;

    MessageDeliveredReceiver(ChatActivity activity){
        this.activity=activity;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String msgid = intent.getStringExtra("msgid");
        String from = intent.getStringExtra("from");
        // If the sender's conversation or the message id is unknown, nothing is marked, but the
        // broadcast is still aborted and the list still refreshed.
        EMConversation conversation = EMChatManager.getInstance().getConversation(from);
        if (conversation != null) {
            // 把message设为已送达
            EMMessage msg = conversation.getMessage(msgid);
            if(msg != null){
                msg.isDelivered = true;
            }
        }
        // Aborting stops lower-priority receivers of this ordered broadcast from handling the same
        // notice.
        abortBroadcast();
        activity.messageAdapter.notifyDataSetChanged();
    }
}
