/*
 * Watches edits to the chat input and enables ChatActivity's send button only when the input holds
 * non-blank text.
 */
package cn.cyririo.jinlin.chat.easemob;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the send button only while the chat input holds something other than whitespace.
 */
class InputTextWatcher implements TextWatcher {

    final ChatActivity activity;

    InputTextWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: "   " trims to length 0 and disables the button; " hi " trims to "hi" and
        // enables it. This runs after every edit, including text set from code.
        activity.sendButton.setEnabled(s.toString().trim().length() != 0);
    }
}
