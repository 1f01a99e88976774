/*
 * Text watcher that enables the reply send button only while the text has non-whitespace content.
 */
package cn.cyririo.jinlin.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ReplyTextWatcher
    implements TextWatcher
{

    final NBBroadcastDetailActivity activity;

    ReplyTextWatcher(NBBroadcastDetailActivity nbbroadcastdetailactivity)
    {
        activity = nbbroadcastdetailactivity;
    }

    public void afterTextChanged(Editable editable)
    {
        boolean flag;
        // Trimming first means input made only of spaces counts as empty and keeps the button
        // disabled.
        if (editable.toString().trim().length() == 0)
            flag = false;
        else
            flag = true;
        activity.sendButton.setEnabled(flag);
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
