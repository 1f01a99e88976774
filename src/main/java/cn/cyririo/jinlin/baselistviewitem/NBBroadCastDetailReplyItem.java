/*
 * Holds one reply in a broadcast detail list, together with the listener for taps on it. It also
 * carries a Background position, which NBBroadCastDetailReplyItemLayout (returned by layoutClass)
 * uses to pick the reply bubble shape.
 */
package cn.cyririo.jinlin.baselistviewitem;

import cn.cyririo.jinlin.baselistview.NBListViewBaseItem;
import cn.cyririo.jinlin.domain.broadcast.BroadcastReplyEntity;

public class NBBroadCastDetailReplyItem extends NBListViewBaseItem {

    private BroadcastReplyEntity replyEntity;

    private NBBroadCastDetailReplyItemLayout.onReplyNickClickListener onClickListener;
    private Background background;

    public NBBroadCastDetailReplyItemLayout.onReplyNickClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(NBBroadCastDetailReplyItemLayout.onReplyNickClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public BroadcastReplyEntity getReplyEntity() {
        return replyEntity;
    }

    public void setReplyEntity(BroadcastReplyEntity replyEntity) {
        this.replyEntity = replyEntity;
    }

    @Override
    public Class layoutClass() {
        return NBBroadCastDetailReplyItemLayout.class;
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    public Background getBackground() {
        return background;
    }

    /**
     * Position of the reply within its run of replies. When it is null, the layout leaves the
     * bubble background unchanged.
     */
    public enum Background {

        isFirst,
        isLast,
        isMid,
        isSingle,

    }

}
