/*
 * Enables the send-comment button only while the comment text has visible characters; the other
 * two TextWatcher callbacks are left empty.
 */
package cn.cyririo.jinlin.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CommentTextWatcher implements TextWatcher{

    final BroadcastDetailActivity activity;

    CommentTextWatcher(BroadcastDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming first means input of only spaces, such as "   ", leaves the button disabled,
        // while " hi " enables it.
        activity.sendCommentButton.setEnabled(s.toString().trim().length() != 0);
    }
}
