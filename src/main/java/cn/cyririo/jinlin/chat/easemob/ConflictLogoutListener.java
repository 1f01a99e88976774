/*
 * Watches the Easemob connection and, when a disconnect reason mentions a conflict (such as the
 * same account signing in on another device), logs the user out and returns to the welcome screen.
 * It reads its context from the EaseChatManager that registered it in onConnect, which stores that
 * context before adding this listener.
 */
package cn.cyririo.jinlin.chat.easemob;

import android.widget.Toast;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.activity.WelcomeActivity;
import cn.cyririo.jinlin.utils.UserPrefs;

import com.easemob.chat.ConnectionListener;
import com.easemob.chat.EMChatManager;
import com.umeng.analytics.MobclickAgent;

class ConflictLogoutListener implements ConnectionListener{

    final EaseChatManager manager;

    ConflictLogoutListener(EaseChatManager manager){
        this.manager=manager;
    }

    @Override
    public void onReConnecting() {
    }
    @Override
    public void onReConnected() {
    }
    @Override
    public void onDisConnected(String reason) {
        // A null reason is skipped, and any reason text without "conflict" leaves the session
        // untouched.
        if(reason!=null&&reason.contains("conflict")){
            //有重复连接的错误，比如在另一个手机上登录导致本机登出，则退出登录
            //在这里需要退出登录
            Toast.makeText(manager.context, "同一帐户已在其他设备登陆", Toast.LENGTH_SHORT).show();
            MobclickAgent.onEvent(manager.context,"AppLogout");
            EMChatManager.getInstance().logout();
            UserPrefs.saveChatLogin(manager.context, false);
            UserPrefs.clearLoginUser(manager.context);
            JinlinAppContext.getInstance().setForceRefresh(false);
            WelcomeActivity.start(manager.context);
        }
    }
    @Override
    public void onConnecting(String arg0) {
    }
    @Override
    public void onConnected() {
    }
}
