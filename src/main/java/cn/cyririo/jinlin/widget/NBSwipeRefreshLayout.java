/*
 * A pull-to-refresh container that refuses a touch whose press lands on the first visible row of
 * any ListView that is a direct child, so that row's gesture does not reach the refresh handling.
 * Interception is left exactly as in SwipeRefreshLayout.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class NBSwipeRefreshLayout extends SwipeRefreshLayout {
    public NBSwipeRefreshLayout(Context context) {
        super(context);
    }

    public NBSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for ACTION_DOWN means this layout does not consume that gesture.
        // getChildAt(0) is the first row currently on screen, not necessarily adapter position 0.
        // Raw coordinates are screen-based, which matches the screen rectangle built by
        // inViewInBounds.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i=0;i<getChildCount();i++) {
                View child = getChildAt(i);
                if (child instanceof ListView){
                    ListView listView = (ListView) child;
                    View contentChild = listView.getChildAt(0);
                    if (contentChild != null && inViewInBounds(contentChild, (int)event.getRawX(), (int)event.getRawY())){
                        return false;
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Shifts the view's drawing rectangle by its on-screen location. For example, an unscrolled
     * row at screen (0, 200) sized 720 by 100 covers x 0 to 720 and y 200 to 300.
     */
    private boolean inViewInBounds(View view, int x, int y){
        Rect outRect = new Rect();
        int[] location = new int[2];
        view.getDrawingRect(outRect);
        view.getLocationOnScreen(location);
        outRect.offset(location[0], location[1]);
        return outRect.contains(x, y);
    }

}
