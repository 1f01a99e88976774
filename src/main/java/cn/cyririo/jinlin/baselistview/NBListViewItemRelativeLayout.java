/*
 * RelativeLayout counterpart of the linear base row. The one- and two-argument constructors chain
 * down to the three-argument one with null attributes and style 0, which sets mContext and then
 * calls init.
 */
package cn.cyririo.jinlin.baselistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class NBListViewItemRelativeLayout extends RelativeLayout implements NBListViewLayout {
    protected Context mContext;
    protected NBListViewItem item;

    public NBListViewItemRelativeLayout(Context context) {
        this(context, null);

    }

    public NBListViewItemRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);


    }

    public NBListViewItemRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }


    public void init() {

    }

    @Override
    public boolean shouldUpdateViewWithItem(NBListViewItem item) {
        // Keeps the bound item so that click handlers in subclasses can read it later.
        this.item = item;
        return true;
    }
}
