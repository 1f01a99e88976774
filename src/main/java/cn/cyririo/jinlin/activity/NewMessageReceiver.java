/*
 * Handles a new-chat-message broadcast. It looks up the message by id, saves the sender's name,
 * avatar and nickname through UserChatDao, sends the update broadcast to other screens and
 * refreshes the activity's unread count.
 */
package cn.cyririo.jinlin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.cyririo.jinlin.database.UserChatDao;
import cn.cyririo.jinlin.domain.ChatUserEntity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;

class NewMessageReceiver extends BroadcastReceiver {
	final JinlinActivity activity;
	NewMessageReceiver(JinlinActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// 获取传来的数据,如发送者环信id,环信消息id
		String username = intent.getStringExtra("from");
		String msgid = intent.getStringExtra("msgid");
		// 环信通过消息id来标识消息实体
		EMMessage message = EMChatManager.getInstance().getMessage(msgid);

		// 回调传来的消息可以通过环信的message对象的属性来获取这条消息一些具体的属性值
		UserChatDao userChatDao = UserChatDao.getInstance();
		ChatUserEntity fEntity = new ChatUserEntity();
		try {
			fEntity.setUserAvatar(message.getStringAttribute("avatar"));
			fEntity.setUserName(username);
			fEntity.setUserNick(message.getStringAttribute("nickname"));
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
		userChatDao.save(fEntity);
		TabBaseActivity.sendUpdateMessageBroadcast(context);
		activity.refreshUnreadCount();
		// Stops the ordered broadcast here, so lower-priority receivers do not also handle the
		// message.
		abortBroadcast();
	}
}
