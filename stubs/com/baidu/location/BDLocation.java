/*
 * Stand-in for the Baidu location SDK's BDLocation: one location fix (bd09ll degrees, accuracy
 * radius, result type).
 */
package com.baidu.location;

public class BDLocation {

	/** Result type of a fix from satellites. */
	public static final int TypeGpsLocation = 61;
	/** Result type when the request's criteria can't give a fix (no satellites, no network). */
	public static final int TypeCriteriaException = 62;
	/** Result type when the network fails during the request. */
	public static final int TypeNetWorkException = 63;
	/** Result type of a fix from the network. */
	public static final int TypeNetWorkLocation = 161;

	private final double latitude;
	private final double longitude;
	private final float radius;
	private final int locType;

	BDLocation(double latitude, double longitude, float radius, int locType) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.locType = locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Accuracy radius in metres. */
	public float getRadius() {
		return radius;
	}

	/** 61 (satellites) or 161 (network) for a good fix; 62, 63 and 162-167 are failures. */
	public int getLocType() {
		return locType;
	}

	@Override
	public String toString() {
		return "BDLocation[" + latitude + "," + longitude + " radius=" + radius + " type="
				+ locType + "]";
	}
}
