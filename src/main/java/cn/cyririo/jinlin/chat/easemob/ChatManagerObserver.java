/*
 * Network-state listener that EaseChatManager registers when it connects; it holds the ChatManager
 * it was created with, which its state-change callback could act on.
 */
package cn.cyririo.jinlin.chat.easemob;

import cn.cyririo.jinlin.chat.ChatManager;
import cn.cyririo.jinlin.utils.NetworkState;
import cn.cyririo.jinlin.utils.NetworkStateListener;

/**
 * Easemob 的网络状态监听
 */
class ChatManagerObserver implements NetworkStateListener {
    private ChatManager chatManager;

    ChatManagerObserver(ChatManager chatManager){
        this.chatManager=chatManager;
    }

    @Override
    public void onNetworkStateChanged(NetworkState oldState, NetworkState newState) {
    }

}
