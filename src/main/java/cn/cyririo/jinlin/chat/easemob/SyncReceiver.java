/*
 * A receiver tied to one ChatActivity: any broadcast it is registered for calls the adapter's
 * refresh, which redraws the list and also sends messages still waiting in CREATE.
 */
package cn.cyririo.jinlin.chat.easemob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Redraws the open chat when the messages were synchronised.
 */
class SyncReceiver extends BroadcastReceiver {

    final ChatActivity activity;

    SyncReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.messageAdapter.refresh();
    }
}
