/*
 * Linear row layout whose init inflates the first-item layout into itself after the superclass
 * init. It holds no views and does not override the update step, so the row always shows the same
 * content.
 */
package cn.cyririo.jinlin.baselistviewitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import cn.cyririo.jinlin.baselistview.NBListViewItemLinearLayout;

import com.cyririo.jinlin.R;

public class NBJinlinEmptyItemLayout extends NBListViewItemLinearLayout {

    public NBJinlinEmptyItemLayout(Context context) {
        super(context);
    }

    public NBJinlinEmptyItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBJinlinEmptyItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        super.init();
        LayoutInflater.from(mContext).inflate(R.layout.nb_first_item, this, true);
    }
}
