/*
 * A plain EditText subclass whose constructors only pass their arguments to EditText, so it
 * behaves exactly like EditText. It can be named in layout XML, which inflates views through the
 * two-argument constructor.
 */
package cn.cyririo.jinlin.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that the emoji panel types into. Emoji are plain Unicode characters, so an inserted
 * emoji is ordinary text of the field.
 */
public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
