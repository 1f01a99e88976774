/*
 * List item with no data, mapped to the no-person row, NBJinlinNoPersonItemLayout.
 */
package cn.cyririo.jinlin.baselistviewitem;

import cn.cyririo.jinlin.baselistview.NBListViewBaseItem;

public class NBJinlinNoPersonItem extends NBListViewBaseItem {

    @Override
    public Class layoutClass() {
        return NBJinlinNoPersonItemLayout.class;
    }
}
