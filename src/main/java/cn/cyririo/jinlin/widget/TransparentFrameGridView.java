/*
 * Draws a rule-of-thirds overlay when mHasGrid is set: two vertical and two horizontal dashed
 * lines in half-transparent white split the view into a three-by-three grid.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TransparentFrameGridView extends View {

	private boolean mHasGrid = true;

	private static final int GRID_COLOR = 0XFFFFFFFF;

	public TransparentFrameGridView(Context context) {
		super(context);
	}

	public TransparentFrameGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TransparentFrameGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is passed for the height too, so both sides are measured under the same
		// constraint, which makes the view square when the width is exact.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mHasGrid) {
			Paint mTGridPaint = new Paint();
			mTGridPaint.setAntiAlias(true);
			mTGridPaint.setStyle(Paint.Style.STROKE);
			mTGridPaint.setStrokeWidth(1);
			mTGridPaint.setColor(GRID_COLOR);
			mTGridPaint.setAlpha(128);
			// The dashes are 3 px on and 3 px off, with the pattern starting 2 px in.
			mTGridPaint.setPathEffect(new DashPathEffect(new float[] { 3, 3, 3,
					3 }, 2));
			Path mTGridPath = new Path();

			// Positions use integer division: a 100 px wide view gets its lines at 33 and 66 px.
			mTGridPath.moveTo(getWidth() / 3, 0);
			mTGridPath.lineTo(getWidth() / 3, getHeight());
			canvas.drawPath(mTGridPath, mTGridPaint);

			mTGridPath.moveTo(getWidth() / 3 * 2, 0);
			mTGridPath.lineTo(getWidth() / 3 * 2, getHeight());
			canvas.drawPath(mTGridPath, mTGridPaint);

			mTGridPath.moveTo(0, getHeight() / 3);
			mTGridPath.lineTo(getWidth(), getHeight() / 3);
			canvas.drawPath(mTGridPath, mTGridPaint);

			mTGridPath.moveTo(0, getHeight() / 3 * 2);
			mTGridPath.lineTo(getWidth(), getHeight() / 3 * 2);
			canvas.drawPath(mTGridPath, mTGridPaint);
		}

		super.onDraw(canvas);
	}

}
