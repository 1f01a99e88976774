/*
 * Reports to an OnLastItemVisibleListener when scrolling comes to rest with the end of the list in
 * view. Each constructor makes the view its own scroll listener. onScroll records whether the end
 * is near, and onScrollStateChanged fires the callback on reaching idle when that flag is set. A
 * ListView holds one OnScrollListener, so setting another on this view stops the callback.
 */
package cn.cyririo.jinlin.broadcastoverview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class NBBroadcastOverListView extends ListView implements AbsListView.OnScrollListener{
    public NBBroadcastOverListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public NBBroadcastOverListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public NBBroadcastOverListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnScrollListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling settles, not on every frame, and fires again on each later
        // idle state while the flag stays true.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mOnLastItemVisibleListener != null
                && mLastItemVisible) {
            mOnLastItemVisibleListener.onLastItemVisible();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        /**
         * to check if the last item visible.
         */
        if (mOnLastItemVisibleListener != null) {
            // Example: with 11 items, first visible 7 and 3 visible (positions 7 to 9), 10 >= 10
            // holds, so the flag is true while position 10 is still off screen. An empty list
            // keeps it false. The flag is only refreshed while a listener is set.
            mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
        }
    }
    private boolean mLastItemVisible;
    private OnLastItemVisibleListener mOnLastItemVisibleListener;
    /**
     * @param onLastItemVisibleListener The mOnLastItemVisibleListener to set
     */
    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener onLastItemVisibleListener) {
        mOnLastItemVisibleListener = onLastItemVisibleListener;

    }

    /**
     * Called when the last item of the list becomes visible.
     *
     */
    public interface OnLastItemVisibleListener {
        public void onLastItemVisible();
    }
}
