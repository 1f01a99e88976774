/*
 * On each broadcast, queries the network state again and, only when it differs from the monitor's
 * cached state, notifies with the old and new states before updating the cache.
 */
package cn.cyririo.jinlin.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetworkReceiver extends BroadcastReceiver {

	final NetworkMonitor monitor;

	NetworkReceiver(NetworkMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NetworkState status = monitor.queryNetworkStatus(context);
		if (status != monitor.status) {
			// Notifying before the assignment lets listeners receive the previous state as
			// oldState.
			monitor.notifyStatusChanged(monitor.status, status);
			monitor.status = status;
		}
	}
}
