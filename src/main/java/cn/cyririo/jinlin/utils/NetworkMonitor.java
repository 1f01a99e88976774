/*
 * Holds one NetworkState and a listener list for one Context. The constructor reads the current
 * state synchronously. registerReceiver and unregisterReceiver attach and detach one
 * NetworkReceiver for connectivity broadcasts, and notifyStatusChanged passes a change on to every
 * listener. getNetworkStatus only returns the stored value, so while no receiver is registered it
 * stays at the state read on creation.
 */
package cn.cyririo.jinlin.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the last known connectivity state and tells its NetworkStateListeners when it changes.
 * The state is read once on creation; after registerReceiver, NetworkReceiver updates it on each
 * connectivity broadcast.
 */
public class NetworkMonitor {

	/**
	 * Used for the system service lookup and for registering the receiver; the same context also
	 * unregisters it.
	 */
	private final Context context;

	/**
	 * Written by NetworkReceiver after the listeners have been told of a change.
	 */
	NetworkState status;

	/**
	 * Copy-on-write, so listeners may be added while notifyStatusChanged is walking the list.
	 */
	private final List<NetworkStateListener> listeners = new CopyOnWriteArrayList<NetworkStateListener>();

	/**
	 * Non-null exactly while registered; it guards against registering or unregistering twice.
	 */
	private NetworkReceiver receiver;

	public NetworkMonitor(Context context) {
		this.context = context;
		// Read once here, so a state is known before any broadcast arrives.
		this.status = queryNetworkStatus(context);
	}

	/**
	 * Starts listening for connectivity broadcasts. A second call while registered does nothing.
	 */
	public void registerReceiver() {
		if (receiver == null) {
			receiver = new NetworkReceiver(this);
			context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	/**
	 * Stops listening. Does nothing when not registered.
	 */
	public void unregisterReceiver() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	/**
	 * The stored state, as last seen; it is not queried again here.
	 */
	public NetworkState getNetworkStatus() {
		return status;
	}

	public void addNetworkStateListener(NetworkStateListener listener) {
		listeners.add(listener);
	}

	/**
	 * Reads the active network: none or not connected gives DISCONNECTED, Wi-Fi gives
	 * WIFI_CONNECTED, and any other connected type MOBILE_CONNECTED.
	 */
	NetworkState queryNetworkStatus(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service is treated like having no active network.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NetworkState.NETWORK_STATUS_DISCONNECTED;
		}
		// Only TYPE_WIFI counts as Wi-Fi; any other connected type, such as Ethernet, is reported
		// as mobile.
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetworkState.NETWORK_STATUS_WIFI_CONNECTED;
		}
		return NetworkState.NETWORK_STATUS_MOBILE_CONNECTED;
	}

	void notifyStatusChanged(NetworkState oldState, NetworkState newState) {
		// Listeners are called in the order they were added, on the calling thread.
		for (NetworkStateListener listener : listeners) {
			listener.onNetworkStateChanged(oldState, newState);
		}
	}
}
