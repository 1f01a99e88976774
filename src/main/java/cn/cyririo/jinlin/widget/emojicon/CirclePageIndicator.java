/*
 * Draws one light circle per page of a ViewPager and a dark circle for the current page.
 * setViewPager registers this view as the pager's page-change listener. The callbacks store the
 * page and the scroll offset and then invalidate, and onDraw reads those values to place the
 * filled circle. The page count is always read from the pager's adapter at the moment it is
 * needed.
 */
package cn.cyririo.jinlin.widget.emojicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles under a ViewPager, one per page, with the current page's circle filled.
 * With snap set the filled circle jumps when a page is selected; otherwise it follows the swipe.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Circle radius in pixels is 3dp, for example 6px at density 2.
     */
    private final float radius;
    private ViewPager viewPager;
    private boolean snap;
    private int currentPage;
    /**
     * The page last reported by onPageSelected; it is the one drawn when snap is on.
     */
    private int snapPage;
    /**
     * Fraction of the swipe from currentPage toward the next page, and 0 at rest.
     */
    private float pageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(Color.LTGRAY);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.DKGRAY);
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    public void setViewPager(ViewPager view) {
        // Attaching the same pager again does nothing. A null view returns here only when no pager
        // is attached yet; otherwise getAdapter throws.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // The old pager is detached first so that it no longer moves this indicator.
            viewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        // Both positions start at the pager's page with no offset, so the first draw is right
        // before any callback arrives.
        currentPage = snapPage = viewPager.getCurrentItem();
        pageOffset = 0;
        // The page count may have changed, so the width is measured again.
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // The width fits count circles of 2r, count-1 gaps of 2r and one extra pixel. For example,
        // 5 pages at r=6 give 60+48+1=109 plus padding, and 0 pages give 1.
        int wantedWidth = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius
                + Math.max(0, count - 1) * radius * 2 + 1);
        int wantedHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Circles are 4 radii apart, the row centred in the view.
        float spacing = radius * 4;
        float rowWidth = (count - 1) * spacing;
        // left is the centre of the first circle. With 109px of content, 5 pages and r=6, the
        // centres span 96px, so left is paddingLeft + 6.5 and the first circle's edge sits 0.5px
        // inside.
        float left = getPaddingLeft()
                + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, cy, radius, pagePaint);
        }
        // Without snap the filled circle slides: page 1 at offset 0.5 draws at 1.5 spacings,
        // halfway between circles 1 and 2.
        float filled = snap ? snapPage : currentPage + pageOffset;
        canvas.drawCircle(left + filled * spacing, cy, radius, fillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // While a swipe is still moving, onPageScrolled keeps currentPage current, so this sets it
        // only with snap on or when the pager is at rest.
        if (snap || pageOffset == 0) {
            currentPage = position;
        }
        snapPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
