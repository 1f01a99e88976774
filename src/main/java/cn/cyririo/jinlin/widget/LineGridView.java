/*
 * GridView that draws a line along the bottom edge of each visible child after the children are
 * drawn, using a color from resources, so rows appear separated. Measuring is left unchanged to
 * GridView.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.cyririo.jinlin.R;

public class LineGridView extends GridView {

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View localView = getChildAt(0);
        // Nothing to draw lines under when the grid is empty or not laid out yet
        if (localView == null || localView.getWidth() == 0) {
            return;
        }
        // The column count comes from the first child's width, e.g. grid width 720 and cell width
        // 240 give 3, and the earlier width check keeps this from dividing by zero.
        int column = getWidth()/localView.getWidth();
        int childCount = getChildCount();
        Paint localPaint = new Paint();
        localPaint.setStyle(Paint.Style.STROKE);
        localPaint.setColor(getContext().getResources().getColor(R.color.common_view));
        // getChildCount counts only the attached, on-screen cells, so the lines follow the cells
        // as the grid scrolls.
        for (int i = 0; i < childCount; i ++){
            View childView = getChildAt(i);
            // j is the 1-based cell number, so j % column == 0 picks the last cell in each row (3,
            // 6, 9 for three columns).
            int j = i + 1;
            if( j % column == 0 ){
                canvas.drawLine(childView.getLeft(), childView.getBottom(), childView.getRight(), childView.getBottom(), localPaint);
            }else{
                canvas.drawLine(childView.getLeft(), childView.getBottom(), childView.getRight(), childView.getBottom(), localPaint);
            }
        }
    }
}
