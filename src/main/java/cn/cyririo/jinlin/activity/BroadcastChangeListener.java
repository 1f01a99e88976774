/*
 * Passes each deletion reported through OnBroadcastDeletedListener to BroadcastUpdateAction as a
 * DELETE_BROADCAST change, with the detail activity as the context of that change.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.adapter.OnBroadcastDeletedListener;
import cn.cyririo.jinlin.domain.BroadcastUpdateAction;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;

class BroadcastChangeListener implements OnBroadcastDeletedListener{

    final BroadcastDetailActivity activity;

    BroadcastChangeListener(BroadcastDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onBroadcastDeleted(JinlinBroadcast broadcast) {
        BroadcastUpdateAction.broadcastChange(BroadcastUpdateAction.Action.DELETE_BROADCAST, broadcast, activity);
    }

}
