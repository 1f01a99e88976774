/*
 * Tells the Easemob SDK which screen a tapped message notification opens: MessageActivity for
 * every message, built on the context EaseChatManager saved in onConnect.
 */
package cn.cyririo.jinlin.chat.easemob;

import android.content.Intent;

import cn.cyririo.jinlin.activity.MessageActivity;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnNotificationClickListener;

class NotificationClickHandler implements OnNotificationClickListener {

    final EaseChatManager manager;

    NotificationClickHandler(EaseChatManager manager){
        this.manager=manager;
    }

    @Override
    public Intent onNotificationClick(EMMessage message) {
        Intent intent = new Intent(manager.context,MessageActivity.class);
        // REORDER_TO_FRONT brings an existing MessageActivity forward instead of stacking a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }
}
