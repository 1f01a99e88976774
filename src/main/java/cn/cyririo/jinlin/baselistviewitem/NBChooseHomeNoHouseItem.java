/*
 * List item with no data, whose layoutClass names the no-house row layout to build.
 */
package cn.cyririo.jinlin.baselistviewitem;

import cn.cyririo.jinlin.baselistview.NBListViewBaseItem;

public class NBChooseHomeNoHouseItem extends NBListViewBaseItem {

    @Override
    public Class layoutClass() {
        return NBChooseHomeNoHouseItemLayout.class;
    }
}
