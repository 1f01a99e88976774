// Stand-in for the Easemob chat SDK's EMChatOptions: keeps the listeners that shape the new
// message notification.
package com.easemob.chat;

public class EMChatOptions {

    OnMessageNotifyListener notifyListener;
    OnNotificationClickListener notificationClickListener;

    EMChatOptions() {
    }

    public void setNotifyText(OnMessageNotifyListener listener) {
        notifyListener = listener;
    }

    public void setOnNotificationClickListener(OnNotificationClickListener listener) {
        notificationClickListener = listener;
    }
}
