/*
 * Handles the location button on a broadcast row. It logs an analytics event and opens the
 * position screen with the broadcast's location list, which holds longitude at index 0 and
 * latitude at index 1.
 */
package cn.cyririo.jinlin.adapter;

import android.content.Context;
import android.view.View;

import cn.cyririo.jinlin.activity.LiuYanPositionActivity;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;

import com.umeng.analytics.MobclickAgent;

final class BroadcastLocationListener implements View.OnClickListener {

    BroadcastLocationListener(Context context,JinlinBroadcast broadcast) {

        this.context = context;
        this.broadcast = broadcast;
    }

    final  Context context;
    final  JinlinBroadcast broadcast;
    @Override
    public void onClick(View view) {

        MobclickAgent.onEvent(context, "BroadcastLocationClick");
        LiuYanPositionActivity.launch(context,
                broadcast.getLocation());
    }
}
