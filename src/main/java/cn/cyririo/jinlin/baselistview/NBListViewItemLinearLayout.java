/*
 * Base LinearLayout row implementing NBListViewLayout. Each constructor stores the context and
 * then calls init, and shouldUpdateViewWithItem records the bound item for later use.
 */
package cn.cyririo.jinlin.baselistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NBListViewItemLinearLayout extends LinearLayout implements NBListViewLayout {

    protected Context mContext;
    protected NBListViewItem item;

    public NBListViewItemLinearLayout(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public NBListViewItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public NBListViewItemLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * Hook for subclasses to inflate and look up their children. It runs inside the constructor
     * after mContext is set, so an overriding subclass's field initializers run after it and would
     * reset any field they also set.
     */
    public void init() {

    }

    @Override
    public boolean shouldUpdateViewWithItem(NBListViewItem item) {
        this.item = item;
        return true;
    }
}
