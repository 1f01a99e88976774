/*
 * Keeps ChatActivity's panels and input background in step with the input's focus, closing the
 * panels when the input gains focus.
 */
package cn.cyririo.jinlin.chat.easemob;

import android.view.View;

/**
 * Keeps the panels and the input background in step with the chat input's focus.
 */
class InputFocusListener implements View.OnFocusChangeListener {

    final ChatActivity activity;

    InputFocusListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus brings up the keyboard, so the more and emoji panels close. Losing focus
        // leaves them as they are.
        if (hasFocus) {
            activity.moreView.setVisibility(View.GONE);
            activity.faceContainer.setVisibility(View.GONE);
        }
        // Runs on both gain and loss, so the background always matches the current focus state.
        activity.updateInputBackground(hasFocus);
    }
}
