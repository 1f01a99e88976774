/*
 * Clears the keyboard, the more panel and the emoji panel whenever the message list is touched,
 * and unchecks the emoji toggle.
 */
package cn.cyririo.jinlin.chat.easemob;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the message list puts the keyboard and the panels away; the list still scrolls.
 */
class MessageListTouchListener implements View.OnTouchListener {

    final ChatActivity activity;

    MessageListTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        activity.moreView.setVisibility(View.GONE);
        activity.faceContainer.setVisibility(View.GONE);
        activity.emojiconToggle.setChecked(false);
        // Returning false leaves the event unconsumed; every touch event, moves included, repeats
        // the hiding.
        return false;
    }
}
