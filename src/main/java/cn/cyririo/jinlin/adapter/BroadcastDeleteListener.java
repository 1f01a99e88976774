/*
 * Runs after a broadcast has been deleted. It logs an analytics event, then sends a
 * DELETE_BROADCAST change for the deleted broadcast, with this context, through
 * BroadcastUpdateAction.
 */
package cn.cyririo.jinlin.adapter;

import android.content.Context;

import cn.cyririo.jinlin.domain.BroadcastUpdateAction;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;

import com.umeng.analytics.MobclickAgent;

final class BroadcastDeleteListener implements OnBroadcastDeletedListener {
    BroadcastDeleteListener( Context context){

        this.context = context;
    }

    final Context context;

    @Override
    public void onBroadcastDeleted(JinlinBroadcast broadcast) {
        MobclickAgent.onEvent(context, "broadcastDeleteClick");

        BroadcastUpdateAction.broadcastChange(BroadcastUpdateAction.Action.DELETE_BROADCAST,broadcast,context);
    }
}
