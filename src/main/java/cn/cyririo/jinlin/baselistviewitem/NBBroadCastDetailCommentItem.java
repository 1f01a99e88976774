/*
 * Data holder for one comment row. It carries the vent shown, its zero-based position used for the
 * floor label, whether the divider line shows, and the listener for avatar and name taps, all read
 * by NBBroadCastDetailCommentItemLayout.
 */
package cn.cyririo.jinlin.baselistviewitem;

import cn.cyririo.jinlin.baselistview.NBListViewBaseItem;
import cn.cyririo.jinlin.domain.broadcast.VentEntity;

public class NBBroadCastDetailCommentItem extends NBListViewBaseItem {
    private NBBroadCastDetailCommentItemLayout.onCommentAvatarClickListener onClickListener;
    private VentEntity ventEntity;
    /**
     * Boxed, so it must be set before a row with a vent is bound, since the layout unboxes it.
     */
    private Integer position;
    /**
     * Read by the layout on every bind to show or hide the divider.
     */
    private boolean isLineVisible;

    public NBBroadCastDetailCommentItemLayout.onCommentAvatarClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(NBBroadCastDetailCommentItemLayout.onCommentAvatarClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public VentEntity getVentEntity() {
        return ventEntity;
    }

    public void setVentEntity(VentEntity ventEntity) {
        this.ventEntity = ventEntity;
    }
    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    @Override
    public Class layoutClass() {
        return  NBBroadCastDetailCommentItemLayout.class;
    }


    public void setLineVisibity(boolean isLineVisible) {
        this.isLineVisible = isLineVisible;


    }
    public boolean getLineVisibity() {
        return isLineVisible;
    }

}
