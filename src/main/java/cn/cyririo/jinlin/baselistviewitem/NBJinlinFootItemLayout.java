/*
 * Footer row layout that inflates a fixed layout into itself in init. Its shouldUpdateViewWithItem
 * only defers to the superclass, so binding an item changes nothing in this class.
 */
package cn.cyririo.jinlin.baselistviewitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import cn.cyririo.jinlin.baselistview.NBListViewItem;
import cn.cyririo.jinlin.baselistview.NBListViewItemRelativeLayout;

import com.cyririo.jinlin.R;

public class NBJinlinFootItemLayout extends NBListViewItemRelativeLayout {



    public NBJinlinFootItemLayout(Context context) {
        super(context);
    }

    public NBJinlinFootItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBJinlinFootItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        super.init();
        LayoutInflater.from(mContext).inflate(R.layout.wanter_item, this, true);

    }

    @Override
    public boolean shouldUpdateViewWithItem(NBListViewItem item) {
        // Nothing from the item is read; the row's content comes only from the layout inflated in
        // init.
        return super.shouldUpdateViewWithItem(item);
    }
}
