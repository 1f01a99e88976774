/*
 * Opens whatever a tapped message-screen row points to. A chat row starts a chat with that row's
 * user and zeroes the row's unread count in memory. A comment row is marked read, written back
 * through CommentMessageDao, and opens the broadcast detail screen.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.database.CommentMessageDao;
import cn.cyririo.jinlin.domain.JinlinEntities;
import cn.cyririo.jinlin.domain.PushNotification;

import com.umeng.analytics.MobclickAgent;

class MessageItemClickListener implements
        AdapterView.OnItemClickListener {
    final MessageActivity activity;

    MessageItemClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        MobclickAgent.onEvent(activity, "MessageActivityItemClick");
//            l为被点击项在数据中的index
        PushNotification notification = (PushNotification) activity.adapter.getItem((int) l);
        // A row whose type is neither "message" nor "comment" is logged to analytics and otherwise
        // ignored.
        if (notification.getType().equals("message")) {
            JinlinEntities entity = new JinlinEntities();
            entity.setUsername(notification.getUsername());
            entity.setAvatarUrl(notification.getAvatarUrl());
            entity.setNick(notification.getNick());
            JinlinAppContext.getInstance().getChatManager().onLogin(activity, entity);
            // Only the in-memory notification changes here; when getItems rebuilds the list, it
            // reads the count again from the conversation.
            notification.setNoreadNum("0");

        } else if (notification.getType().equals("comment")) {
            notification.setIsRead("1");
            // Persisting isRead matters because getItems reloads comments from this DAO, so the
            // row stays read after a rebuild.
            CommentMessageDao.getInstance().update2(notification);
            NBBroadcastDetailActivity.start(activity, notification.getUuid(), 2);//comment跳转到detail
        }
    }
}
