/*
 * Holds the BroadcaseMapActivity given at construction and forwards each received intent to it;
 * which intents arrive depends only on the filter it is registered with.
 */
package cn.cyririo.jinlin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes every "action_broadcast_updated" intent unchanged to the broadcast map's
 * handleBroadcastUpdate.
 */
class MapBroadcastReceiver extends BroadcastReceiver {

    final BroadcaseMapActivity activity;

    MapBroadcastReceiver(BroadcaseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handleBroadcastUpdate(intent);
    }
}
