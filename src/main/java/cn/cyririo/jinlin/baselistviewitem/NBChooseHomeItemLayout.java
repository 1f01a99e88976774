/*
 * Binds a list row to an entry that has a nick, city, district, address and a selected flag. init
 * inflates the row and caches its two text views and its select button. Each
 * shouldUpdateViewWithItem call casts the item to NBChooseHomeItem, fills both texts from its
 * entity, and shows or hides the select button before returning the superclass result.
 */
package cn.cyririo.jinlin.baselistviewitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.cyririo.jinlin.baselistview.NBListViewItem;
import cn.cyririo.jinlin.baselistview.NBListViewItemRelativeLayout;

import com.cyririo.jinlin.R;

public class NBChooseHomeItemLayout extends NBListViewItemRelativeLayout {
    protected ImageButton communitySelect;
    protected TextView houseArea;
    protected TextView houseCity;

    public NBChooseHomeItemLayout(Context context) {
        super(context);
    }

    public NBChooseHomeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBChooseHomeItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        super.init();
        // Inflating with attachToRoot true makes this layout the parent, so the findViewById
        // lookups below search the inflated children.
        LayoutInflater.from(mContext).inflate(R.layout.listview_item, this, true);

        houseArea      = (TextView) findViewById(R.id.house_area);
        houseCity      = (TextView) findViewById(R.id.house_city);
        communitySelect = (ImageButton) findViewById(R.id.community_select);


    }

    @Override
    public boolean shouldUpdateViewWithItem(NBListViewItem item) {
        NBChooseHomeItem communityItem = (NBChooseHomeItem) item;
        houseArea.setText(communityItem.getEntity().getNick());
        // City, district and address are joined with no separator, so the parts "A", "B" and "C"
        // display as "ABC".
        houseCity.setText(communityItem.getEntity().getCity()+communityItem.getEntity().getDistrict()+communityItem.getEntity().getAddress());

        if(!communityItem.getEntity().isSelect()){
            communitySelect.setVisibility(GONE);
        }else{
            communitySelect.setVisibility(VISIBLE);
        }

        return super.shouldUpdateViewWithItem(item);
    }

}
