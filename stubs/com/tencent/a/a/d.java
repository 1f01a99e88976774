/*
 * Stand-in for the Tencent location SDK's location manager (com.tencent.a.a.d): the device's
 * position comes from the system property jinlin.location ("lat,lng", default
 * "39.9135,116.4595"). A listener registered with a request gets a fix on the main looper at
 * once and then every interval of the request, until it is removed.
 */
package com.tencent.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class d {

	private static final String TAG = "TencentLocation";
	private static final String LOCATION_PROPERTY = "jinlin.location";
	private static final String DEFAULT_LOCATION = "39.9135,116.4595";

	private static d instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<c, Runnable> updates = new HashMap<c, Runnable>();
	private int coordinateType;

	private d() {
	}

	/** The one manager of the application. */
	public static synchronized d a(Context context) {
		if (instance == null) {
			instance = new d();
		}
		return instance;
	}

	/** Sets the coordinate system of the fixes (kept; the stand-in has only one). */
	public void a(int coordinateType) {
		this.coordinateType = coordinateType;
	}

	/**
	 * Registers the listener for fixes at the request's interval, replacing an earlier
	 * registration of the same listener.
	 *
	 * @return 0 (registered)
	 */
	public int a(final e request, final c listener) {
		a(listener);
		Runnable update = new Runnable() {
			@Override
			public void run() {
				if (updates.get(listener) != this) {
					return;
				}
				double[] latLng = configuredLocation();
				// In this stub every fix has the same 30 m accuracy and error code 0. The Tencent
				// SDK reports the accuracy of each measured fix, and a non-zero code when locating
				// fails.
				listener.a(new b_2(latLng[0], latLng[1], 30f), 0, "OK");
				if (updates.get(listener) == this) {
					if (request.interval > 0) {
						handler.postDelayed(this, request.interval);
					} else {
						updates.remove(listener);
					}
				}
			}
		};
		updates.put(listener, update);
		handler.post(update);
		return 0;
	}

	/** Stops the fixes for the listener. */
	public void a(c listener) {
		Runnable update = updates.remove(listener);
		if (update != null) {
			handler.removeCallbacks(update);
		}
	}

	private static double[] configuredLocation() {
		String value = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION);
		try {
			String[] parts = value.split(",");
			return new double[] { Double.parseDouble(parts[0].trim()),
					Double.parseDouble(parts[1].trim()) };
		} catch (RuntimeException ex) {
			Log.w(TAG, "bad " + LOCATION_PROPERTY + " \"" + value + "\", using the default");
			String[] parts = DEFAULT_LOCATION.split(",");
			return new double[] { Double.parseDouble(parts[0]), Double.parseDouble(parts[1]) };
		}
	}
}
