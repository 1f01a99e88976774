/*
 * Text watcher for the new-broadcast editor that enables sending only for non-blank text and shows
 * how many characters remain.
 */
package cn.cyririo.jinlin.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.cyririo.jinlin.JinlinAppContext;

class NewBroadcastTextWatcher
    implements TextWatcher
{

    final NewSendBroadcastActivity activity;

    NewBroadcastTextWatcher(NewSendBroadcastActivity newsendbroadcastactivity)
    {
        activity = newsendbroadcastactivity;
    }

    public void afterTextChanged(Editable editable)
    {
        // XOR with true negates the check, so send is enabled when the trimmed text is non-empty.
        activity.sendButton.setEnabled(activity.contentEdit.getText().toString().trim().isEmpty() ^ true);
        // The remaining count uses the untrimmed length and can go negative: with a limit of 140
        // and 150 characters typed, it shows -10.
        String s = String.valueOf(JinlinAppContext.getInstance().getMaxBroadcastLength() - activity.contentEdit.getText().toString().length());
        activity.counter.setText(s);
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
