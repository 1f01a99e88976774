/*
 * Stand-in for the Tencent location SDK's location request (com.tencent.a.a.e): how often d
 * delivers a fix.
 */
package com.tencent.a.a;

public class e {

	/** Milliseconds between fixes; 0 or less gives a single fix. */
	long interval = 10000L;

	private e() {
	}

	/** A new request with the default interval of 10 s. */
	public static e a() {
		return new e();
	}

	/** Sets the interval between fixes, in milliseconds. */
	public e a(long interval) {
		this.interval = interval;
		return this;
	}
}
