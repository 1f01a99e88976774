/*
 * A plain TextView subclass whose constructors only hand their arguments to TextView, so it draws
 * and measures exactly like TextView. It can be used in layout XML, which inflates views through
 * the two-argument constructor.
 */
package cn.cyririo.jinlin.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for text that holds emoji. Emoji are plain Unicode characters, so they are drawn by
 * the font like any other character and the text is shown as it is given.
 */
public class EmojiconTextView extends TextView {

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
