/*
 * Broadcast receiver that hands every received intent to its TabBaseActivity's handleIntent and
 * ignores the supplied context.
 */
package cn.cyririo.jinlin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TabIntentReceiver extends BroadcastReceiver {

	final TabBaseActivity activity;

	TabIntentReceiver(TabBaseActivity activitybase) {
		super();
		activity = activitybase;
	}

	@Override
	public void onReceive(Context arg0, Intent intent) {
		activity.handleIntent(intent);
	}
}
