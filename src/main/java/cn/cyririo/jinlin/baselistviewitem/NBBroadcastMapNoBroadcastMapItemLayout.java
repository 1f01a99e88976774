/*
 * Static row for a broadcast map with no broadcasts. init inflates a fixed layout into this view,
 * and binding is left to the base class because the row has no data.
 */
package cn.cyririo.jinlin.baselistviewitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import cn.cyririo.jinlin.baselistview.NBListViewItemRelativeLayout;

import com.cyririo.jinlin.R;

public class NBBroadcastMapNoBroadcastMapItemLayout extends NBListViewItemRelativeLayout{
    public NBBroadcastMapNoBroadcastMapItemLayout(Context context) {
        super(context);
    }

    public NBBroadcastMapNoBroadcastMapItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBBroadcastMapNoBroadcastMapItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public void init() {
        super.init();
        // attachToRoot true makes this view the parent of the inflated content.
        LayoutInflater.from(mContext).inflate(R.layout.broadcastmap_nobroadcast, this, true);
    }

}
