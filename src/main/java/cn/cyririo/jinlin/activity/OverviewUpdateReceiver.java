/*
 * Forwards every intent it receives, unfiltered and unchanged, to
 * BroadcastOverviewActivity.handleUpdateIntent. Which actions arrive depends only on the filter
 * used when the receiver is registered.
 */
package cn.cyririo.jinlin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OverviewUpdateReceiver extends BroadcastReceiver{

    final BroadcastOverviewActivity activity;
    OverviewUpdateReceiver(BroadcastOverviewActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
       // Runs on the main thread by default; all handling is in handleUpdateIntent.
       activity.handleUpdateIntent(intent);
    }
}
