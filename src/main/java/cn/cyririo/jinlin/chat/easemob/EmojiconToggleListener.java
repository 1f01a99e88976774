/*
 * Switches the chat's lower area between the emoji panel and nothing as the emoji toggle changes,
 * acting directly on views that ChatActivity owns.
 */
package cn.cyririo.jinlin.chat.easemob;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The emoji toggle of the chat input: checked opens the emoji panel in place of the keyboard and
 * the more buttons, unchecked closes the panel.
 */
class EmojiconToggleListener implements CompoundButton.OnCheckedChangeListener {

    final ChatActivity activity;

    EmojiconToggleListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The keyboard goes away first; moreView and faceContainer are shown and
            // buttonContainer hidden, so the emoji grid takes the more area's place.
            activity.hideKeyboard();
            activity.moreView.setVisibility(View.VISIBLE);
            activity.faceContainer.setVisibility(View.VISIBLE);
            activity.buttonContainer.setVisibility(View.GONE);
        } else {
            activity.faceContainer.setVisibility(View.GONE);
            activity.moreView.setVisibility(View.GONE);
        }
    }
}
