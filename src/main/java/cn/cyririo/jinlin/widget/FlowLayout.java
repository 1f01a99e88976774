/*
 * onMeasure and onLayout apply the same wrapping rule: a child starts a new row when the row
 * already has a child and adding it would pass the content width. onMeasure measures every visible
 * child unconstrained and sums the row heights to size the layout. onLayout places the children
 * using those measured sizes, so it relies on measure having run first. GONE children are skipped
 * in both.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next child no longer fits.
 * Children are measured WRAP_CONTENT; spacing goes between children and between rows.
 */
public class FlowLayout extends ViewGroup {

	/**
	 * Gap in pixels between neighbours in a row; 0 until set.
	 */
	private int horizontalSpacing;
	/**
	 * Gap in pixels between rows; 0 until set.
	 */
	private int verticalSpacing;

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHorizontalSpacing(int horizontalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
		requestLayout();
	}

	public void setVerticalSpacing(int verticalSpacing) {
		this.verticalSpacing = verticalSpacing;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		// With no width limit, every child stays in one row.
		int contentMax = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: maxWidth - getPaddingLeft() - getPaddingRight();

		// Children are measured with no limit in either direction, so a child wider than the
		// layout keeps its full width and gets a row to itself.
		int childSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int rowWidth = 0;
		int rowHeight = 0;
		int usedWidth = 0;
		int totalHeight = 0;
		boolean firstRow = true;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			child.measure(childSpec, childSpec);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// The rowWidth > 0 test lets a row always take at least one child, however wide. E.g.
			// with content 300, spacing 10 and children 120, 120 and 80, the row grows to 120 and
			// then 250, and 250 + 10 + 80 = 340 > 300 wraps the 80.
			if (rowWidth > 0 && rowWidth + horizontalSpacing + w > contentMax) {
				// The first row adds no gap above it; e.g. rows 40 and 50 high with
				// verticalSpacing 8 give 40 + 8 + 50 = 98.
				totalHeight += (firstRow ? 0 : verticalSpacing) + rowHeight;
				firstRow = false;
				// The width used is that of the widest row, with no trailing spacing.
				usedWidth = Math.max(usedWidth, rowWidth);
				rowWidth = 0;
				rowHeight = 0;
			}
			rowWidth += (rowWidth > 0 ? horizontalSpacing : 0) + w;
			rowHeight = Math.max(rowHeight, h);
		}
		// Closes the last row; with no visible children, both sizes stay at just the padding.
		if (rowWidth > 0) {
			totalHeight += (firstRow ? 0 : verticalSpacing) + rowHeight;
			usedWidth = Math.max(usedWidth, rowWidth);
		}
		int width = usedWidth + getPaddingLeft() + getPaddingRight();
		int height = totalHeight + getPaddingTop() + getPaddingBottom();
		// resolveSize keeps the wanted size under AT_MOST unless it exceeds the limit, and takes
		// the given size under EXACTLY.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Relative to this view's own left edge, since child positions are in its coordinates.
		int contentRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// x already includes the spacing after the previous child, so this matches the
			// onMeasure test when the layout gets its measured width.
			if (x > getPaddingLeft() && x + w > contentRight) {
				x = getPaddingLeft();
				// Each row is as tall as its tallest child; shorter children sit at the row's top.
				y += rowHeight + verticalSpacing;
				rowHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + horizontalSpacing;
			rowHeight = Math.max(rowHeight, h);
		}
	}
}
