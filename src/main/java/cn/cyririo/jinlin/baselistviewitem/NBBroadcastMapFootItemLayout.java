/*
 * Footer layout for the broadcast map list. It only inflates a fixed layout and binds no data from
 * its item.
 */
package cn.cyririo.jinlin.baselistviewitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import cn.cyririo.jinlin.baselistview.NBListViewItem;
import cn.cyririo.jinlin.baselistview.NBListViewItemRelativeLayout;

import com.cyririo.jinlin.R;

public class NBBroadcastMapFootItemLayout extends NBListViewItemRelativeLayout{
    public NBBroadcastMapFootItemLayout(Context context) {
        super(context);
    }

    public NBBroadcastMapFootItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBBroadcastMapFootItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public void init() {
        super.init();
        // The inflated layout is attached to this view, so its content shows with no further
        // binding.
        LayoutInflater.from(mContext).inflate(R.layout.broadcastmap_wanter_item, this, true);

    }

    /**
     * Adds nothing to the base class behaviour and returns its result as is.
     */
    @Override
    public boolean shouldUpdateViewWithItem(NBListViewItem item) {
        return super.shouldUpdateViewWithItem(item);
    }

}
