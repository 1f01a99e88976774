/*
 * A ListView that acts as its own scroll listener and reports when scrolling stops near the end of
 * the list, which callers can use to load more items. onScroll records whether the visible range
 * has reached the end, and onScrollStateChanged calls OnLastItemVisibleListener when scrolling
 * becomes idle with that flag set. It also turns down ACTION_DOWN touches that land on its first
 * visible child. A ListView keeps only one scroll listener, so calling setOnScrollListener from
 * outside would replace this one and stop the callbacks.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class NBListView extends ListView implements AbsListView.OnScrollListener {

    private OnLastItemVisibleListener mOnLastItemVisibleListener;
    private boolean mLastItemVisible;
    public NBListView(final Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public NBListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public NBListView(final Context context, final AttributeSet attrs,
                      final int defStyle) {
        super(context, attrs, defStyle);
        setOnScrollListener(this);
    }


    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        // A down press inside the first visible child's on-screen bounds returns false, so the
        // list does not take that gesture and it can go to other views. Every other action, and
        // every press elsewhere, goes to the normal ListView handling. getChildAt(0) is the first
        // visible child, which is not necessarily adapter position 0.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) ev.getRawX();
                int y = (int) ev.getRawY();
                View view = getChildAt(0);
                if (inViewInBounds(view, x, y)) {
                    return false;
                }
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * The drawing rect is in the view's own coordinates, so it is shifted by the view's screen
     * position before it is compared with the raw screen coordinates of the touch. A null view,
     * such as on an empty list, counts as a miss.
     */
    private boolean inViewInBounds(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        Rect outRect = new Rect();
        int[] location = new int[2];
        view.getDrawingRect(outRect);
        view.getLocationOnScreen(location);
        outRect.offset(location[0], location[1]);
        return outRect.contains(x, y);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling reaches the idle state, so a fling that ends near the bottom
        // calls the listener once. Every later stop near the bottom calls it again.
        if (null != mOnLastItemVisibleListener) {
            // OnScrollListener.SCROLL_STATE_IDLE是滚动停止
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                if (mLastItemVisible) {
                    mOnLastItemVisibleListener.onLastItemVisible();
                }
            }
        }


    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (null != mOnLastItemVisibleListener) {
            // Counts as near the end once the visible range reaches the second-to-last item. For
            // example, with 20 items, firstVisibleItem 12 and visibleItemCount 7, 19 >= 19 is true
            // while index 19 is not yet shown. An empty list gives false. The flag is updated only
            // while a listener is set, so it starts false until the next onScroll.
            mLastItemVisible = (totalItemCount > 0)
                    && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
        }
    }


    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }

    public interface OnLastItemVisibleListener {
        public void onLastItemVisible();
    }
}
