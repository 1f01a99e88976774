/*
 * Static emoji tables built once when the class loads, when the static block turns lists of code
 * points into Emojicon arrays. DATA is a contiguous block of faces followed by the
 * GESTURES_AND_HEARTS list. CUSTOMDATA holds the CUSTOM list in its listed order.
 */
package cn.cyririo.jinlin.widget.emojicon;

/**
 * The "people" emoji set: faces, hand gestures and hearts, as plain Unicode characters.
 * DATA is the whole set (the broadcast detail panel); CUSTOMDATA is the shorter choice of the
 * most used faces and gestures (the chat and comment panels).
 */
public final class People {

    /**
     * No instances are made; only the static arrays are used.
     */
    private People() {
    }

    /** Faces U+1F600..U+1F64F, then gestures and hearts. */
    public static final Emojicon[] DATA;

    public static final Emojicon[] CUSTOMDATA;

    private static final int[] GESTURES_AND_HEARTS = {
            0x1F44D, 0x1F44E, 0x1F44C, 0x1F44A, 0x270A, 0x270C, 0x1F44B, 0x270B,
            0x1F450, 0x1F446, 0x1F447, 0x1F449, 0x1F448, 0x1F64C, 0x1F64F, 0x261D,
            0x1F44F, 0x1F4AA, 0x2764, 0x1F494, 0x1F495, 0x1F496, 0x1F497, 0x1F498,
            0x1F499, 0x1F49A, 0x1F49B, 0x1F49C, 0x1F48B, 0x1F339, 0x1F4A9, 0x1F525
    };

    private static final int[] CUSTOM = {
            0x1F604, 0x1F603, 0x1F600, 0x1F60A, 0x263A, 0x1F609, 0x1F60D, 0x1F618,
            0x1F61A, 0x1F61C, 0x1F61D, 0x1F633, 0x1F601, 0x1F614, 0x1F60C, 0x1F612,
            0x1F61E, 0x1F623, 0x1F622, 0x1F602, 0x1F62D, 0x1F62A, 0x1F625, 0x1F630,
            0x1F605, 0x1F613, 0x1F629, 0x1F62B, 0x1F628, 0x1F631, 0x1F620, 0x1F621,
            0x1F624, 0x1F616, 0x1F606, 0x1F60B, 0x1F637, 0x1F60E, 0x1F634, 0x1F635,
            0x1F632, 0x1F61F, 0x1F626, 0x1F627, 0x1F608, 0x1F62E, 0x1F62C, 0x1F610,
            0x1F615, 0x1F62F, 0x1F636, 0x1F607, 0x1F60F, 0x1F611, 0x1F44D, 0x1F44E,
            0x1F44C, 0x1F44A, 0x270C, 0x1F44F, 0x1F64F, 0x1F4AA, 0x2764, 0x1F494
    };

    static {
        // Static initializers run in textual order, so the int arrays above are already set here.
        // The range is inclusive: 0x1F64F - 0x1F600 + 1 = 80 faces, so DATA holds 80 + 32 = 112
        // entries and the gestures start at index 80.
        int faces = 0x1F64F - 0x1F600 + 1;
        DATA = new Emojicon[faces + GESTURES_AND_HEARTS.length];
        for (int i = 0; i < faces; i++) {
            DATA[i] = Emojicon.fromCodePoint(0x1F600 + i);
        }
        for (int i = 0; i < GESTURES_AND_HEARTS.length; i++) {
            DATA[faces + i] = Emojicon.fromCodePoint(GESTURES_AND_HEARTS[i]);
        }
        // CUSTOM lists 64 code points, so CUSTOMDATA has 64 entries. Those that also occur in DATA
        // are separate Emojicon objects.
        CUSTOMDATA = new Emojicon[CUSTOM.length];
        for (int i = 0; i < CUSTOM.length; i++) {
            CUSTOMDATA[i] = Emojicon.fromCodePoint(CUSTOM[i]);
        }
    }
}
