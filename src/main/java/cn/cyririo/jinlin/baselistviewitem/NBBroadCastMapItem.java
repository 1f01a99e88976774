/*
 * Carries one JinlinBroadcast for a broadcast map list row; layoutClass has the list render it
 * with NBBroadCastMapItemLayout, which reads only the first page.
 */
package cn.cyririo.jinlin.baselistviewitem;

import cn.cyririo.jinlin.baselistview.NBListViewBaseItem;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;

public class NBBroadCastMapItem extends NBListViewBaseItem{


    private JinlinBroadcast mJinlinBroadcast;


    public JinlinBroadcast getmJinlinBroadcast() {
        return mJinlinBroadcast;
    }

    public void setmJinlinBroadcast(JinlinBroadcast mJinlinBroadcast) {
        this.mJinlinBroadcast = mJinlinBroadcast;
    }

    @Override
    public Class layoutClass() {
        return NBBroadCastMapItemLayout.class;
    }
}
