/*
 * Extends the pull-to-refresh list with a bottom loading footer that a caller turns on and off
 * through setFooterState. Showing the footer also installs the caller's last-item-visible
 * listener, and hiding it removes both the footer and the listener.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyririo.jinlin.R;

public class SuperPullToRefreshListView extends PullToRefreshListView {

    private final static String TAG = SuperPullToRefreshListView.class.getSimpleName();

    private View footerView;
    private boolean showFooter;
    
    private OnLastItemVisibleListener listener;

    public SuperPullToRefreshListView(Context context) {
        super(context);
    }

    public SuperPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperPullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    public SuperPullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    /**
     * Inflates the footer only when none is held, so repeated calls with show set do not add it
     * twice, but the listener is set again on each call.
     */
    private void updateFooterView() {

        if (showFooter) {
            if (footerView == null) {
                footerView = View.inflate(getContext(), R.layout.bottom_loading_layout, null);
                getRefreshableView().addFooterView(footerView);
                Log.i(TAG, "add footer view-----------------------");
            }
            setOnLastItemVisibleListener(listener);
        } else {
            getRefreshableView().removeFooterView(footerView);
            setOnLastItemVisibleListener(null);
            // Dropping the reference makes the next show inflate and add a fresh footer.
            footerView = null;
            Log.i(TAG, "remove footer view-----------------------");
        }
    }

    public void setFooterState(boolean show,OnLastItemVisibleListener listener) {
        this.showFooter = show;
        this.listener = listener;
        updateFooterView();
    }

}
