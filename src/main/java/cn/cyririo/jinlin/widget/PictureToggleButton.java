/*
 * A ToggleButton whose measured size is taken entirely from its background drawable's intrinsic
 * width and height.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * PictureToggleButton用android:button="@null"把button去除之后，使得尺寸自适应该
 * 背景图片的大小。
 */
public class PictureToggleButton extends ToggleButton {
    public PictureToggleButton(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    public PictureToggleButton(Context context) {
	super(context,null);
    }

    public PictureToggleButton(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	// The measure specs from the parent are never consulted, so layout_width, layout_height and
	// padding have no effect on the measured size.
	Drawable background=this.getBackground();
	setMeasuredDimension(background.getIntrinsicWidth(), background.getIntrinsicHeight());
    }
}
