/*
 * Holds the toast state that ToastCanceller resets, plus a main-looper Handler for posting work to
 * the UI thread.
 */
package cn.cyririo.jinlin.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastManager {

	private final Activity activity;
	private Handler handler;
	/**
	 * Package-private so that ToastCanceller can read and reset them.
	 */
	Toast toast;
	boolean toastShowing;
	private Runnable cancelRunnable = new ToastCanceller(this);

	public ToastManager(Activity activity) {
		this.activity = activity;
		this.handler = new Handler( Looper.getMainLooper() );
	}
}
