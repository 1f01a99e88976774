/*
 * For each message it handles, shows the frame frames[msg.what] in the chat activity's microphone
 * image, so what must be a valid index.
 */
package cn.cyririo.jinlin.chat.easemob;

import android.os.Handler;
import android.os.Message;

class FrameHandler extends Handler {
    final ChatActivity activity;

    FrameHandler(ChatActivity c) {
        activity = c;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.micImage.setImageDrawable(activity.frames[msg.what]);
    }
}
