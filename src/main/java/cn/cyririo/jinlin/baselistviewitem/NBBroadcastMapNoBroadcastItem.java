/*
 * Placeholder row for a broadcast map with no broadcasts, shown by
 * NBBroadcastMapNoBroadcastMapItemLayout.
 */
package cn.cyririo.jinlin.baselistviewitem;

import cn.cyririo.jinlin.baselistview.NBListViewBaseItem;

public class NBBroadcastMapNoBroadcastItem extends NBListViewBaseItem {
    @Override
    public Class layoutClass() {
        return NBBroadcastMapNoBroadcastMapItemLayout.class;
    }
}
