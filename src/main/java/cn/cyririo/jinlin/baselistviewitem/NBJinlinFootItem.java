/*
 * List item with no data that maps to the footer row, NBJinlinFootItemLayout.
 */
package cn.cyririo.jinlin.baselistviewitem;

import cn.cyririo.jinlin.baselistview.NBListViewBaseItem;

//最后一个Item

public class NBJinlinFootItem extends NBListViewBaseItem {

    @Override
    public Class layoutClass() {
        return NBJinlinFootItemLayout.class;
    }
}
