/*
 * Keeps an emoji cell's text view in its tag so recycled cells can reuse it.
 */
package cn.cyririo.jinlin.adapter;

import android.widget.TextView;

class EmojiconViewHolder {
    TextView emojiView;
    final EmojiconAdapter adapter;

    EmojiconViewHolder(EmojiconAdapter adapter) {
        this.adapter = adapter;
    }
}
