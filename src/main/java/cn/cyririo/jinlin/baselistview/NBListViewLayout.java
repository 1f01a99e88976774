/*
 * Contract through which the adapter hands an item to its row view for display.
 */
package cn.cyririo.jinlin.baselistview;

public interface NBListViewLayout {
    boolean shouldUpdateViewWithItem(NBListViewItem item);
}
