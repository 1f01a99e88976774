/*
 * Keeps no state of its own. Each broadcast goes to handleUserUpdate on the thread Android
 * delivers it on, which is the main thread unless registration named another handler.
 */
package cn.cyririo.jinlin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes every "action_user_updated" intent unchanged to the neighbour list's handleUserUpdate.
 */
class UserUpdateReceiver extends BroadcastReceiver {

    final NeighborListActivity activity;

    UserUpdateReceiver(NeighborListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handleUserUpdate(intent);
    }
}
