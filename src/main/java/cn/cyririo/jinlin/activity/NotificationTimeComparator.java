/*
 * Orders PushNotification rows newest first by created time; MessageListAdapter.getItems uses it
 * to sort the merged chats and comments.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.domain.PushNotification;

import java.util.Comparator;

class NotificationTimeComparator implements Comparator {
    final MessageListAdapter adapter;

    NotificationTimeComparator(MessageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object o, Object o2) {
        return compareNotifications((PushNotification) o, (PushNotification) o2);
    }

    public int compareNotifications(PushNotification o1, PushNotification o2) {
        // With created times 100 and 200, o2 being later gives 1, so the row at 200 sorts first;
        // equal times give 0, and Collections.sort then keeps the two rows in their existing
        // order.
        return (o1.getCreated() == o2.getCreated()) ? 0 : ((o2.getCreated() > o1.getCreated()) ? (1) : (-1));

    }
}
