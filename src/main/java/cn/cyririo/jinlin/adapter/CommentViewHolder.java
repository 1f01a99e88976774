/*
 * Caches one comment row's avatar, content, floor and time views, kept as the row's tag by
 * VentCommentAdapter.
 */
package cn.cyririo.jinlin.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {
    public ImageView avatarView;
    public TextView contentView;
    public TextView floorView;
    public TextView timeView;
}
