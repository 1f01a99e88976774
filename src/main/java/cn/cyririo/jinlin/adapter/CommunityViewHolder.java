/*
 * Caches a community row's nick, address and select text views in the row's tag so they can be
 * reused.
 */
package cn.cyririo.jinlin.adapter;

import android.widget.TextView;

public class CommunityViewHolder {
    final CommunityListAdapter adapter;
    TextView nickView,addressView;
    TextView selectView;

    public CommunityViewHolder(CommunityListAdapter adapter) {
        this.adapter = adapter;
    }


}
