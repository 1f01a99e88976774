/*
 * Adapts the chat SDK's EMCallBack so that a send that succeeds and a send that fails both hand
 * the message and its status callback back to the owning adapter's handleSendResult. Progress
 * reports are ignored.
 */
package cn.cyririo.jinlin.chat.easemob;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

/**
 * 消息发送回调
 */
class MessageSendCallback implements EMCallBack {
    final ChatMessageAdapter owner;
    final EMMessage message;
    final MessageStatusCallback callback;

    MessageSendCallback(ChatMessageAdapter owner, EMMessage message, MessageStatusCallback callback) {
        this.owner = owner;
        this.message = message;
        this.callback = callback;
    }


    @Override
    public void onSuccess() {
        owner.handleSendResult(message, callback);
    }

    @Override
    public void onError(int i, String s) {
        owner.handleSendResult(message, callback);
    }

    @Override
    public void onProgress(int i, String s) {

    }
}
