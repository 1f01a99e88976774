/*
 * Handles a tap on a broadcast row. It logs an analytics event, then opens the broadcast detail
 * screen with the broadcast's uuid and the stored position.
 */
package cn.cyririo.jinlin.adapter;

import android.content.Context;
import android.view.View;

import cn.cyririo.jinlin.activity.NBBroadcastDetailActivity;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;

import com.umeng.analytics.MobclickAgent;

final class BroadcastClickListener implements View.OnClickListener {

    BroadcastClickListener(Context context, JinlinBroadcast broadcast,int position) {

        this.context = context;
        this.broadcast = broadcast;
        this.position = position;
    }

    final Context context;
    final JinlinBroadcast broadcast;
    /**
     * Passed unchanged to the detail screen. BroadcastListAdapter.getView always supplies 1 here,
     * not the row's list position.
     */
    final int position;

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(context, "broadcastItemClick");
        NBBroadcastDetailActivity.start(context, broadcast.getUuid(), position);

    }
}
