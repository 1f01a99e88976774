/*
 * Footer row of the home chooser list, rendered by NBChooseHomeFootItemLayout.
 */
package cn.cyririo.jinlin.baselistviewitem;

import cn.cyririo.jinlin.baselistview.NBListViewBaseItem;

public class NBChooseHomeFootItem extends NBListViewBaseItem {


    @Override
    public Class layoutClass() {
        return NBChooseHomeFootItemLayout.class;
    }
}
