/*
 * Builds the int[] styleable arrays from R.attr ids when the class loads, sorts each array, and
 * finds each attribute's index by searching the sorted array. Widgets pass an array to
 * obtainStyledAttributes and read each value with the matching index constant.
 */
package com.cyririo.jinlin;

import java.util.Arrays;

/**
 * Styleable arrays of the app's own widgets, built from the R.attr ids declared in
 * res/values/attrs.xml. Each array is sorted by attr id, as obtainStyledAttributes requires; the
 * index constants give each attribute's position in its sorted array. aapt gives the ids in
 * declaration order, so the positions are the order of attrs.xml, which the widgets read by
 * number.
 */
public final class AppStyleables {

    private AppStyleables() {
    }

    /** Attributes of cn.cyririo.jinlin.widget.CustomLinearLayout. */
    public static final int[] LinearLayoutStyle = sorted(
            R.attr.name,
            R.attr.toggleVisible,
            R.attr.smallSize,
            R.attr.normalSize,
            R.attr.linearLayoutBackGroud,
            R.attr.evHint,
            R.attr.isPassword,
            R.attr.toggleDel,
            R.attr.isMobile,
            R.attr.isGone,
            R.attr.isSecletSex,
            R.attr.evPaddingLeft,
            R.attr.commonIcon);

    /**
     * The index constants must stay below the arrays they search. Static fields initialize in
     * textual order, so an array declared later would still be null here and indexOf would throw.
     */
    public static final int LinearLayoutStyle_name = indexOf(LinearLayoutStyle, R.attr.name);
    public static final int LinearLayoutStyle_toggleVisible = indexOf(LinearLayoutStyle, R.attr.toggleVisible);
    public static final int LinearLayoutStyle_smallSize = indexOf(LinearLayoutStyle, R.attr.smallSize);
    public static final int LinearLayoutStyle_normalSize = indexOf(LinearLayoutStyle, R.attr.normalSize);
    public static final int LinearLayoutStyle_linearLayoutBackGroud = indexOf(LinearLayoutStyle, R.attr.linearLayoutBackGroud);
    public static final int LinearLayoutStyle_evHint = indexOf(LinearLayoutStyle, R.attr.evHint);
    public static final int LinearLayoutStyle_isPassword = indexOf(LinearLayoutStyle, R.attr.isPassword);
    public static final int LinearLayoutStyle_toggleDel = indexOf(LinearLayoutStyle, R.attr.toggleDel);
    public static final int LinearLayoutStyle_isMobile = indexOf(LinearLayoutStyle, R.attr.isMobile);
    public static final int LinearLayoutStyle_isGone = indexOf(LinearLayoutStyle, R.attr.isGone);
    public static final int LinearLayoutStyle_isSecletSex = indexOf(LinearLayoutStyle, R.attr.isSecletSex);
    public static final int LinearLayoutStyle_evPaddingLeft = indexOf(LinearLayoutStyle, R.attr.evPaddingLeft);
    public static final int LinearLayoutStyle_commonIcon = indexOf(LinearLayoutStyle, R.attr.commonIcon);

    /** Attribute of cn.cyririo.jinlin.widget.MultiTagLinearLayout. */
    public static final int[] MultiTagLinearLayoutStyle = sorted(R.attr.isSmallTagBg);

    /**
     * This array holds a single attribute, so this index is always 0.
     */
    public static final int MultiTagLinearLayoutStyle_isSmallTagBg = indexOf(MultiTagLinearLayoutStyle, R.attr.isSmallTagBg);

    private static int[] sorted(int... attrs) {
        // Sorts a copy and leaves the varargs array untouched. Ids with the same value would both
        // be kept, and indexOf would report the first one.
        int[] copy = attrs.clone();
        Arrays.sort(copy);
        return copy;
    }

    private static int indexOf(int[] styleable, int attr) {
        for (int i = 0; i < styleable.length; i++) {
            if (styleable[i] == attr) {
                return i;
            }
        }
        // -1 means the id is absent. Every constant here looks up an id that was passed to that
        // same array, so none of them gets -1.
        return -1;
    }
}
