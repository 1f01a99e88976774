package cn.cyririo.jinlin.utils;

/**
 * Called by NetworkReceiver only when the state actually changes.
 */
public interface NetworkStateListener {

	/**
	 * 网络状态变化时通知监听器
	 * 
	 * @param oldState
	 * @param newState
	 */
	void onNetworkStateChanged(NetworkState oldState, NetworkState newState);

}
