/*
 * A LinearLayout that sizes itself as a square whose side is the smaller of its measured width and
 * height.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareFrameLayout extends LinearLayout{

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SquareFrameLayout(Context context) {
        super(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the width spec used in place of the height spec. Example:
        // content 200 px tall in a width of up to 300 px measures 300 x 200, which is then trimmed
        // to 200 x 200.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);
    }

}
