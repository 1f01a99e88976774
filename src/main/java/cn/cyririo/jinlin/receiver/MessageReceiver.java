/*
 * Receives the chat SDK's new-message broadcast and starts a NewMessageTask to look up the sender
 * and record the message. It then aborts the broadcast so later ordered receivers do not get it.
 * Other actions are only logged.
 */
package cn.cyririo.jinlin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.easemob.chat.EMChatManager;

//消息广播的接收者
public class MessageReceiver extends BroadcastReceiver {

    /**
     * A shared instance; the constructor is public so the system can also create one.
     */
    private static final MessageReceiver instance = new MessageReceiver();
    /**
     * Read once when the class loads, so every comparison uses the action the chat manager
     * reported at that time.
     */
    private static final String newMessageAction = EMChatManager.getInstance().getNewMessageBroadcastAction();

    public MessageReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.e("MessageReceiver","MessageReceiver");
        // Matched ignoring case.
        if (action.equalsIgnoreCase(newMessageAction)) {
            handleNewMessage(intent,context);
            abortBroadcast();
        } else if (action.equalsIgnoreCase("")) {
            handleEmptyAction(intent, context);
            abortBroadcast();
        } else {
            Log.i("MessageReceiver", "unknow broadcast...!");
        }
    }

    private void handleEmptyAction(Intent intent, Context context) {
        // nothing to do for an empty action
    }




    private void handleNewMessage(Intent intent ,Context context) {
        String from = intent.getStringExtra("from");
        String messageId = intent.getStringExtra("msgid");
        EMChatManager.getInstance().getMessage(messageId).getBody();
        NewMessageTask task = new NewMessageTask(MessageReceiver.this , context, from ,messageId);
        // Passes a Void[] because NewMessageTask casts its params to Void[].
        task.execute(new Void[0]);

        abortBroadcast();
    }


}
