/*
 * Receives the result of the Easemob login started by EaseChatManager.init2, records it in the
 * manager's loggedIn flag and in UserPrefs, and then reports it with sendLoginResult.
 */
package cn.cyririo.jinlin.chat.easemob;

import android.util.Log;

import cn.cyririo.jinlin.utils.UserPrefs;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

class LoginCallback implements EMCallBack{

    final EaseChatManager manager;

    LoginCallback(EaseChatManager manager){
        this.manager=manager;
    }

    @Override
    public void onSuccess() {
        manager.loggedIn = true;
        UserPrefs.saveChatLogin(manager.context, true);
        // Conversations are loaded before the result is sent, so anything reacting to the success
        // finds them already in memory.
        EMChatManager.getInstance().loadAllConversations();
        manager.sendLoginResult(manager.context);
        Log.d("main", "登陆聊天服务器成功！");
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int code, String message) {
        manager.loggedIn = false;
        UserPrefs.saveChatLogin(manager.context, false);
        manager.sendLoginResult(manager.context);
        Log.d("main", "登陆聊天服务器失败！");
    }
}
