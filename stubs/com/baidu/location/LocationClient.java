/*
 * Stand-in for the Baidu location SDK's LocationClient: the device's position comes from the
 * system property jinlin.location ("lat,lng", default "39.9135,116.4595"). Once started, the
 * client posts a fix to its listeners on the main looper, FIX_DELAY ms later (a device takes a
 * moment to fix its position; a map shown with it has loaded by then), and again every scan span
 * (when the option's scan span is 1000 ms or more) until it is stopped; requestLocation asks for a
 * fix, which follows after the same delay.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private static final String TAG = "LocationClient";
	static final String LOCATION_PROPERTY = "jinlin.location";
	static final String DEFAULT_LOCATION = "39.9135,116.4595";
	static final long FIX_DELAY = 300;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = currentLocation();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				handler.removeCallbacks(this);
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option != null ? option : new LocationClientOption();
	}

	/** Starts locating; the first fix follows on the main looper, FIX_DELAY ms later. */
	public void start() {
		if (started) {
			return;
		}
		started = true;
		fixSoon();
	}

	/** Stops locating; fixes not yet delivered are dropped. */
	public void stop() {
		started = false;
		handler.removeCallbacks(deliver);
	}

	/**
	 * Asks for a fix now.
	 *
	 * @return 0 when a fix will follow, 1 when the client is not started
	 */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		fixSoon();
		return 0;
	}

	private void fixSoon() {
		handler.removeCallbacks(deliver);
		handler.postDelayed(deliver, FIX_DELAY);
	}

	private BDLocation currentLocation() {
		double[] latLng = configuredLocation();
		// The option's coordinate type is ignored, so the configured numbers come back as they
		// are, whereas the Baidu SDK gives them in the requested system.
		return new BDLocation(latLng[0], latLng[1], option.openGps ? 10f : 40f,
				option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
	}

	/** The device position that the jinlin.location setting gives, as {lat, lng}. */
	static double[] configuredLocation() {
		String value = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION);
		try {
			String[] parts = value.split(",");
			return new double[] { Double.parseDouble(parts[0].trim()),
					Double.parseDouble(parts[1].trim()) };
		} catch (RuntimeException e) {
			Log.w(TAG, "bad " + LOCATION_PROPERTY + " \"" + value + "\", using the default");
			String[] parts = DEFAULT_LOCATION.split(",");
			return new double[] { Double.parseDouble(parts[0]), Double.parseDouble(parts[1]) };
		}
	}
}
