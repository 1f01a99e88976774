/*
 * Data holder for one list row. It carries only the address text, and layoutClass tells the list
 * which layout class renders it.
 */
package cn.cyririo.jinlin.baselistviewitem;

import cn.cyririo.jinlin.baselistview.NBListViewBaseItem;

/**
 * Head row of the map lists: the current address, drawn by NBAddressItemLayout.
 */
public class NBAddressItem extends NBListViewBaseItem {

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public Class layoutClass() {
        return NBAddressItemLayout.class;
    }
}
