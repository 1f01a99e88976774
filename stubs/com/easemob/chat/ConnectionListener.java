// Stand-in for the Easemob chat SDK's ConnectionListener: told of the chat connection's state.
package com.easemob.chat;

public interface ConnectionListener {

    void onConnected();

    void onDisConnected(String reason);

    void onReConnected();

    void onReConnecting();

    void onConnecting(String progress);
}
