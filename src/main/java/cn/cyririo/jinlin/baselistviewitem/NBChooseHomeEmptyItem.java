/*
 * Empty-state row of the home chooser list, rendered by NBChooseHomeEmptyItemLayout.
 */
package cn.cyririo.jinlin.baselistviewitem;

import cn.cyririo.jinlin.baselistview.NBListViewBaseItem;

public class NBChooseHomeEmptyItem extends NBListViewBaseItem{


    @Override
    public Class layoutClass() {

        return NBChooseHomeEmptyItemLayout.class;
    }
}
