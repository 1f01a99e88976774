/*
 * No-person row layout: after the superclass init it inflates the empty list view layout into
 * itself. It keeps no views and overrides no update step, so that layout alone fixes the row's
 * content.
 */
package cn.cyririo.jinlin.baselistviewitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import cn.cyririo.jinlin.baselistview.NBListViewItemRelativeLayout;

import com.cyririo.jinlin.R;

public class NBJinlinNoPersonItemLayout extends NBListViewItemRelativeLayout {

    public NBJinlinNoPersonItemLayout(Context context) {
        super(context);
    }

    public NBJinlinNoPersonItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBJinlinNoPersonItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        super.init();
        LayoutInflater.from(mContext).inflate(R.layout.listview_emptyview_xml, this, true);
    }
}
