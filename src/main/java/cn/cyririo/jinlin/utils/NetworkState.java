/*
 * The three connectivity states that NetworkReceiver compares: mobile data, Wi-Fi, or no
 * connection.
 */
package cn.cyririo.jinlin.utils;

public enum NetworkState {

	NETWORK_STATUS_MOBILE_CONNECTED,

	NETWORK_STATUS_WIFI_CONNECTED,

	NETWORK_STATUS_DISCONNECTED
}
