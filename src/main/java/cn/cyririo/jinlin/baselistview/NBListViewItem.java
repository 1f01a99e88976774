/*
 * Row model contract: each item names the View class that the adapter instantiates for it.
 */
package cn.cyririo.jinlin.baselistview;

public interface NBListViewItem {
    public Class layoutClass();
}
