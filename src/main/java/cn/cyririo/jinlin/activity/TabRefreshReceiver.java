/*
 * Broadcast receiver that, on any intent, asks its TabBaseActivity to refresh if resumed; the
 * intent's contents are not read.
 */
package cn.cyririo.jinlin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TabRefreshReceiver extends BroadcastReceiver {

	final TabBaseActivity activity;

	TabRefreshReceiver(TabBaseActivity activitybase) {
		super();
		activity = activitybase;
	}

	@Override
	public void onReceive(Context arg0, Intent intent) {
		activity.refreshIfResumed();
	}
}
