/*
 * Starts a chat with the user shown on the detail screen: after logging an analytics event it
 * saves that user's avatar, name and nick to the local chat user store, then hands the activity
 * and the user to the chat manager's onLogin.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.database.UserChatDao;
import cn.cyririo.jinlin.domain.ChatUserEntity;

import com.umeng.analytics.MobclickAgent;

class DetailInfoChatClickListener implements View.OnClickListener {
    final DetailedInformationActivity activity;
    DetailInfoChatClickListener(DetailedInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.activity, "DetailInfoActivityChatClick");
        // Nothing happens while the user details are not loaded, that is while entities is null.
        if (this.activity.entities != null){
            UserChatDao dao = UserChatDao.getInstance();
            ChatUserEntity entity = new ChatUserEntity();
            entity.setUserAvatar(this.activity.entities.getAvatarUrl());
            entity.setUserName(this.activity.entities.getUsername());
            entity.setUserNick(this.activity.entities.getNick());
            dao.save(entity);
            JinlinAppContext.getInstance().getChatManager().onLogin(this.activity, this.activity.entities);
        }
    }
}
