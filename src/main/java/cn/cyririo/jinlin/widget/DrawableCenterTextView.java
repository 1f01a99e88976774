/*
 * TextView that centres its left compound drawable and its text together as one block. Before the
 * normal draw, onDraw adds the text width, drawable width and drawable padding, then shifts the
 * canvas right by half the leftover view width, so super draws the block centred.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Drawable 位于text的中间
 *
 */
public class DrawableCenterTextView extends TextView{

	public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableCenterTextView(Context context) {
		super(context);
	}
	
	/**
	 * text 和左侧icon 在界面横向居中对齐
	 */
    @Override
    protected void onDraw(Canvas canvas) {
          // Get the drawables. You may also want to check the count of the drawables assigned to the textview
          Drawable[] drawables = this.getCompoundDrawables();
          if (drawables != null) {
              // Check for drawable
              Drawable drawableLeft = drawables[0];
              if (drawableLeft != null) {
                  // Measures the whole text as a single line with the view's own paint.
                  float textWidth = this.getPaint().measureText(this.getText().toString());
                  int drawablePadding = this.getCompoundDrawablePadding();
                  int drawableWidth = 0;
                  drawableWidth = drawableLeft.getIntrinsicWidth();
                  // E.g. view 300, text 100, drawable 40, padding 10: the body is 150 and the
                  // shift is (300 - 150) / 2 = 75 px. Only the left drawable counts; without one,
                  // nothing is shifted.
                  float bodyWidth = textWidth + drawableWidth + drawablePadding;
                  canvas.translate((this.getWidth() - bodyWidth) / 2, 0);
              }
          }
          super.onDraw(canvas);
    }

}
