/*
 * Wraps one emoji string in an immutable, serializable object; the emoji sets build theirs through
 * fromCodePoint.
 */
package cn.cyririo.jinlin.widget.emojicon;

import java.io.Serializable;

/**
 * One emoji of the emoji panels. The emoji is kept as plain Unicode text, so it is shown by any
 * TextView and inserted into an EditText as it is. An empty emoji stands for a blank grid cell.
 */
public class Emojicon implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    /**
     * Builds the emoji for one Unicode code point, e.g. 0x1F600 gives the grinning face.
     */
    static Emojicon fromCodePoint(int codePoint) {
        // Character.toChars gives two chars, a surrogate pair, for code points above U+FFFF and
        // one char below it, so 0x263A yields a one-char string.
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    public String getEmoji() {
        return emoji;
    }
}
