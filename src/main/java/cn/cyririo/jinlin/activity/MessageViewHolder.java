/*
 * Holds the child views of one message_item row, so MessageListAdapter.bindView looks them up once
 * per inflated view and reuses them when the row is recycled.
 */
package cn.cyririo.jinlin.activity;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.cyririo.jinlin.widget.SquareCircleImageView;

class MessageViewHolder {
    public SquareCircleImageView avatar;
    public TextView nick;
    public TextView content;
    public TextView time;
    public TextView unreadCount;
    public TextView title;


    public TextView thumbContent;
    public ViewGroup thumbContainer;
}
