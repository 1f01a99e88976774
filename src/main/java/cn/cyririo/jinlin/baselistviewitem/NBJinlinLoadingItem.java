/*
 * List item with no data, mapped to the loading row, NBJinlinLoadingItemLayout.
 */
package cn.cyririo.jinlin.baselistviewitem;

import cn.cyririo.jinlin.baselistview.NBListViewBaseItem;

public class NBJinlinLoadingItem extends NBListViewBaseItem {


    @Override
    public Class layoutClass() {
        return NBJinlinLoadingItemLayout.class;
    }
}
