/*
 * Row item that carries what its layout needs, an Actor and an avatar click listener. It names
 * NBBroadCastDetailHeadItemLayout as its renderer through layoutClass.
 */
package cn.cyririo.jinlin.baselistviewitem;

import cn.cyririo.jinlin.baselistview.NBListViewBaseItem;
import cn.cyririo.jinlin.domain.Actor;

/**
 * Head row of the broadcast detail list: the posting actor, drawn by
 * NBBroadCastDetailHeadItemLayout, which reports avatar taps to the click listener.
 */
public class NBBroadCastDetailHeadItem extends NBListViewBaseItem {

    /**
     * Must be set before the item is bound.
     */
    private Actor mActor;

    /**
     * Kept on the item next to the actor, so the layout gets both the data and the click handling
     * from the same object.
     */
    private NBBroadCastDetailHeadItemLayout.onAvatarClickListener onClickListener;

    public Actor getmActor() {
        return mActor;
    }

    public void setmActor(Actor mActor) {
        this.mActor = mActor;
    }

    public NBBroadCastDetailHeadItemLayout.onAvatarClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(NBBroadCastDetailHeadItemLayout.onAvatarClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public Class layoutClass() {
        return NBBroadCastDetailHeadItemLayout.class;
    }
}
