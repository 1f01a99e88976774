/*
 * Default item type, which maps to the plain NBListViewItemLinearLayout row.
 */
package cn.cyririo.jinlin.baselistview;

public class NBListViewBaseItem implements NBListViewItem{
    @Override
    public Class layoutClass() {
        return  NBListViewItemLinearLayout.class;
    }
}
