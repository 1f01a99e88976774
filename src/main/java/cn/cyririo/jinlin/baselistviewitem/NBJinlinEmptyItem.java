/*
 * List item with no data, whose layoutClass selects the first-row layout, NBJinlinEmptyItemLayout.
 */
package cn.cyririo.jinlin.baselistviewitem;

import cn.cyririo.jinlin.baselistview.NBListViewBaseItem;

//第一个Item

public class NBJinlinEmptyItem extends NBListViewBaseItem {

    @Override
    public Class layoutClass() {
        return NBJinlinEmptyItemLayout.class;
    }
}
