/*
 * A RelativeLayout that reuses its width spec as the height spec, so both sides share one bound
 * and mode. An exact 150 px width yields 150 x 150; with a width spec that is not exact, the
 * height follows the content up to that bound.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout{

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SquareRelativeLayout(Context context) {
        super(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
