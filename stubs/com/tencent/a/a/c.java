/*
 * Stand-in for the Tencent location SDK's location listener (com.tencent.a.a.c): receives the
 * fixes that d delivers, on the main thread.
 */
package com.tencent.a.a;

public interface c {

	/**
	 * @param location  the fix
	 * @param errorCode 0 when the fix is good
	 * @param errorMsg  text of the error code
	 */
	void a(b_2 location, int errorCode, String errorMsg);
}
