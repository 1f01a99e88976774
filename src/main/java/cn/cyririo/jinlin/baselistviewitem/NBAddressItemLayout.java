/*
 * Row that inflates the map header layout into itself and shows the address of an NBAddressItem in
 * its text view.
 */
package cn.cyririo.jinlin.baselistviewitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import cn.cyririo.jinlin.baselistview.NBListViewItem;
import cn.cyririo.jinlin.baselistview.NBListViewItemRelativeLayout;

import com.cyririo.jinlin.R;

public class NBAddressItemLayout extends NBListViewItemRelativeLayout {
    private TextView addressTextView;

    public NBAddressItemLayout(Context context) {
        super(context);
    }

    public NBAddressItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBAddressItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        super.init();
        // Inflating with this as root and attach set to true makes the header's views children of
        // this row, so findViewById on this finds them.
        LayoutInflater.from(mContext).inflate(R.layout.header_item_map, this, true);
        addressTextView = (TextView) findViewById(R.id.current_location);
    }

    @Override
    public boolean shouldUpdateViewWithItem(NBListViewItem item) {
        // The item must be an NBAddressItem; any other item type fails this cast.
        NBAddressItem addressItem = (NBAddressItem) item;
        addressTextView.setText(addressItem.getAddress());
        return super.shouldUpdateViewWithItem(item);
    }
}
