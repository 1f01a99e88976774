/*
 * Easemob-backed ChatManager singleton. onConnect initialises the SDK and wires up the network,
 * notification-text, connection and notification-click listeners. onLogin opens a one-to-one chat
 * screen, and init2 signs in to the chat server. Every listener receives this manager and reads
 * its context, which onConnect stores before registering any of them. LoginCallback later sets
 * loggedIn and reports the outcome through sendLoginResult.
 */
package cn.cyririo.jinlin.chat.easemob;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.chat.ChatManager;
import cn.cyririo.jinlin.domain.JinlinEntities;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;

public class EaseChatManager extends ChatManager{

    private static ChatManager instance=new EaseChatManager();

    public static ChatManager getInstance(){
        return instance;
    }

    private EaseChatManager(){

    }

    @Override
    public void onConnect(Context context) {
        this.context=context;
        // The SDK is initialised only when the current process name can be found; a null or empty
        // name returns before any listener is registered.
        int pid = android.os.Process.myPid();
        String processAppName = getProcessNameByPid(pid, context);
        // 查不到当前进程名时不初始化环信SDK

        if (processAppName == null || processAppName.equals("")) {
            return;
        }
        Log.d("DemoApplication", "Initialize EMChat SDK");
        EMChat.getInstance().init(context);

        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        JinlinAppContext.getInstance().getSettings().addNetworkStateListener(new ChatManagerObserver(this));
        options.setNotifyText(new NotifyTextProvider(this));
        // 注册一个监听连接状态的listener
        EMChatManager.getInstance().addConnectionListener(new ConflictLogoutListener(this));
        // 注册消息点击事件监听器
        options.setOnNotificationClickListener(new NotificationClickHandler(this));
    }

    @Override
    public void onLogin(Context context, JinlinEntities jinlinUser) {
        Intent intent = new Intent(context,ChatActivity.class);
        // chatType 1 is the value HistoryScrollListener treats as one-to-one history rather than
        // group history.
        intent.putExtra("chatType",1);
        intent.putExtra("userId",jinlinUser.getUsername());
        intent.putExtra("jinlinUser",jinlinUser);
        context.startActivity(intent);
    }


    @Override
    public void init2() {
        EMChatManager.getInstance().login(createCredentials().getUsername(),
                createCredentials().getPassword(),
                new LoginCallback(this));
    }
}
