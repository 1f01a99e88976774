/*
 * Footer row of the broadcast map list, rendered by NBBroadcastMapFootItemLayout.
 */
package cn.cyririo.jinlin.baselistviewitem;

import cn.cyririo.jinlin.baselistview.NBListViewBaseItem;

public class NBBroadcastMapFootItem extends NBListViewBaseItem {
    @Override
    public Class layoutClass() {
        return NBBroadcastMapFootItemLayout.class;
    }
}
