/*
 * Stand-in for the Baidu map SDK's SDKInitializer: there is no native engine or key check here,
 * so initializing does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private SDKInitializer() {
	}

	/**
	 * Nothing to set up: the stand-in map, search and location classes need no engine.
	 */
	public static void initialize(Context context) {
	}
}
