/*
 * Footer row for the home chooser list. It inflates a fixed footer layout into itself and binds no
 * item data.
 */
package cn.cyririo.jinlin.baselistviewitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import cn.cyririo.jinlin.baselistview.NBListViewItem;
import cn.cyririo.jinlin.baselistview.NBListViewItemRelativeLayout;

import com.cyririo.jinlin.R;

public class NBChooseHomeFootItemLayout extends NBListViewItemRelativeLayout {



    public NBChooseHomeFootItemLayout(Context context) {
        super(context);
    }

    public NBChooseHomeFootItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs );
    }

    public NBChooseHomeFootItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public void init() {
        super.init();

        // The footer content is attached to this view, so it shows without further setup.
        LayoutInflater.from(mContext).inflate(R.layout.search_listview_foot,this,true);

    }


    @Override
    public boolean shouldUpdateViewWithItem(NBListViewItem item) {



        // Binding is left entirely to the base class.
        return super.shouldUpdateViewWithItem(item);

    }
}
