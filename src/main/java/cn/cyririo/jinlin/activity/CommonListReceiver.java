/*
 * Receives broadcast intents and passes each one unchanged to the owning list activity, which
 * decides what the update means.
 */
package cn.cyririo.jinlin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CommonListReceiver extends BroadcastReceiver {
    final CommonListActivity activity;

    CommonListReceiver(CommonListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.handleUpdateIntent(intent);
    }
}
