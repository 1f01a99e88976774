/*
 * Row layout whose init only inflates the empty search layout into itself after the superclass
 * init runs. It keeps no view references and reads nothing from its item, so every row of this
 * type looks the same.
 */
package cn.cyririo.jinlin.baselistviewitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import cn.cyririo.jinlin.baselistview.NBListViewItemRelativeLayout;

import com.cyririo.jinlin.R;

public class NBChooseHomeNoHouseItemLayout extends NBListViewItemRelativeLayout {

    public NBChooseHomeNoHouseItemLayout(Context context) {
        super(context);
    }

    public NBChooseHomeNoHouseItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBChooseHomeNoHouseItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        super.init();
        LayoutInflater.from(mContext).inflate(R.layout.search_empty_view, this, true);
    }

}
