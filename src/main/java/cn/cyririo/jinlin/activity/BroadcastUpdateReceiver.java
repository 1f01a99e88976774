/*
 * Holds exactly one target, chosen by the constructor used, and forwards each received intent to
 * it; it does no filtering, so the filter it is registered with decides what arrives.
 */
package cn.cyririo.jinlin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes every "action_broadcast_updated" intent unchanged to the list screen that registered
 * it: a BroadCastCommonListActivity or a CommonListFragment.
 */
class BroadcastUpdateReceiver extends BroadcastReceiver {

    final BroadCastCommonListActivity listActivity;
    final CommonListFragment listFragment;

    BroadcastUpdateReceiver(BroadCastCommonListActivity activity) {
        this.listActivity = activity;
        this.listFragment = null;
    }

    BroadcastUpdateReceiver(CommonListFragment activity) {
        this.listActivity = null;
        this.listFragment = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The activity constructor leaves listFragment null and the fragment constructor leaves
        // listActivity null, so this check picks the one that was set.
        if (listActivity != null) {
            listActivity.handleBroadcastUpdate(intent);
        } else {
            listFragment.handleUpdateIntent(intent);
        }
    }
}
