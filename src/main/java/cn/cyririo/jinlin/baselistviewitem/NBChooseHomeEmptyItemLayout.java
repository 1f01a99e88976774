/*
 * Linear-layout row that inflates a fixed layout for the home chooser's empty state. It takes no
 * data from its item.
 */
package cn.cyririo.jinlin.baselistviewitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import cn.cyririo.jinlin.baselistview.NBListViewItem;
import cn.cyririo.jinlin.baselistview.NBListViewItemLinearLayout;

import com.cyririo.jinlin.R;

public class NBChooseHomeEmptyItemLayout extends NBListViewItemLinearLayout {


    public NBChooseHomeEmptyItemLayout(Context context) {
        super(context);
    }

    public NBChooseHomeEmptyItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBChooseHomeEmptyItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        super.init();

        // The content is attached directly to this view, so no child views need to be looked up
        // after inflating.
        LayoutInflater.from(mContext).inflate(R.layout.nb_first_item, this, true);

    }


    @Override
    public boolean shouldUpdateViewWithItem(NBListViewItem item) {





        // Binding adds nothing here; the base class result is returned as is.
        return super.shouldUpdateViewWithItem(item);

    }
}
