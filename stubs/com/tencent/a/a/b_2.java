/*
 * Stand-in for the Tencent location SDK's location object (called com.tencent.a.a.b_2 by the
 * app): one fix, with b() the latitude, c() the longitude and d() the accuracy in metres.
 */
package com.tencent.a.a;

public class b_2 {

	private final double latitude;
	private final double longitude;
	private final float accuracy;

	b_2(double latitude, double longitude, float accuracy) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.accuracy = accuracy;
	}

	/** Latitude in degrees. */
	public double b() {
		return latitude;
	}

	/** Longitude in degrees. */
	public double c() {
		return longitude;
	}

	/** Accuracy radius in metres. */
	public float d() {
		return accuracy;
	}
}
