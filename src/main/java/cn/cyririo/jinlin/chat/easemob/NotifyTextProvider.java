/*
 * Supplies Easemob's notification content. For each new message it stores the sender's name,
 * avatar and nickname through UserChatDao and returns the line shown in the notification. The
 * title and latest-message callbacks return null, and the small icon is the app's launcher icon.
 */
package cn.cyririo.jinlin.chat.easemob;

import cn.cyririo.jinlin.database.UserChatDao;
import cn.cyririo.jinlin.domain.ChatUserEntity;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.cyririo.jinlin.R;

class NotifyTextProvider implements OnMessageNotifyListener{

    final EaseChatManager manager;

    NotifyTextProvider(EaseChatManager manager){
        this.manager=manager;
    }
    @Override
    public String onNewMessageNotify(EMMessage message) {
        //声明userChatDao对象
        UserChatDao userChatDao = UserChatDao.getInstance();
        //声明ChatUserEntity对象
        ChatUserEntity chatUserEntity = new ChatUserEntity();
        // A missing attribute prints the exception, and the entity is saved with only the fields
        // set before it; for example, a missing avatar leaves the name and nickname unset too.
        try {
            //获取头像和昵称
            chatUserEntity.setUserAvatar(message.getStringAttribute("avatar"));
            chatUserEntity.setUserName(message.getFrom());
            chatUserEntity.setUserNick(message.getStringAttribute("nickname"));
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
        //保存
        userChatDao.save(chatUserEntity);

        // Falls back to an empty nickname, so a body of "hi" gives ": hi". A picture or a voice,
        // which has no text, is named instead.
        String nick=message.getStringAttribute("nickname","");
        String text = message.getBody() instanceof TextMessageBody
                ? ((TextMessageBody) message.getBody()).getMessage()
                : (message.getType() == EMMessage.Type.IMAGE ? "[图片]" : "[语音]");
        return nick+": "+text;
    }

    @Override
    public String onLatestMessageNotify(EMMessage arg0, int arg1, int arg2) {
        // Returning null here, as for the title below, leaves the text to the SDK's default.
        return null;
    }

    @Override
    public String onSetNotificationTitle(EMMessage arg0) {
        // 使用默认的
        return null;
    }

    @Override
    public int onSetSmallIcon(EMMessage arg0) {
        // 设置小图标
        return R.drawable.ic_launcher;
    }
}
