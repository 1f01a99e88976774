/*
 * Loading row layout that inflates the bottom loading layout into itself in init and keeps no view
 * references.
 */
package cn.cyririo.jinlin.baselistviewitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import cn.cyririo.jinlin.baselistview.NBListViewItem;
import cn.cyririo.jinlin.baselistview.NBListViewItemRelativeLayout;

import com.cyririo.jinlin.R;

public class NBJinlinLoadingItemLayout extends NBListViewItemRelativeLayout {



    public NBJinlinLoadingItemLayout(Context context) {
        super(context);
    }

    public NBJinlinLoadingItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBJinlinLoadingItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        super.init();
        LayoutInflater.from(mContext).inflate(R.layout.bottom_loading_layout, this, true);



    }

    @Override
    public boolean shouldUpdateViewWithItem(NBListViewItem item) {
        // Only defers to the superclass. The item carries no data, so the loading row looks the
        // same for every binding.
        return super.shouldUpdateViewWithItem(item);
    }
}
