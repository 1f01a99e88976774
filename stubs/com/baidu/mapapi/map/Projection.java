/*
 * Stand-in for the Baidu map SDK's Projection: converts between points on the map and pixels of
 * the MapView. The stand-in map is a plain linear projection around the centre of the view: at
 * zoom level z one degree of longitude spans 256 * 2^z / 360 pixels, and a degree of latitude
 * spans that divided by cos(centre latitude), so a pixel covers the same metres both ways.
 * The projection follows the map's current status and size.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

	private final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	/** Longitude degrees per pixel at the given zoom level. */
	static double lngDegreesPerPixel(float zoom) {
		return 360.0 / (256.0 * Math.pow(2, zoom));
	}

	/** Latitude degrees per pixel at the given zoom level around the given latitude. */
	static double latDegreesPerPixel(float zoom, double centerLatitude) {
		return lngDegreesPerPixel(zoom) * Math.cos(Math.toRadians(centerLatitude));
	}

	/** The point shown at pixel (x, y) of the view. */
	LatLng fromScreen(double x, double y) {
		MapStatus status = map.getMapStatus();
		double dx = x - map.viewWidth() / 2.0;
		double dy = y - map.viewHeight() / 2.0;
		double lng = status.target.longitude + dx * lngDegreesPerPixel(status.zoom);
		double lat = status.target.latitude
				- dy * latDegreesPerPixel(status.zoom, status.target.latitude);
		return new LatLng(lat, lng);
	}

	/** The pixel of the view where the point is shown, as {x, y}. */
	double[] toScreen(LatLng latLng) {
		MapStatus status = map.getMapStatus();
		double x = map.viewWidth() / 2.0
				+ (latLng.longitude - status.target.longitude) / lngDegreesPerPixel(status.zoom);
		double y = map.viewHeight() / 2.0
				- (latLng.latitude - status.target.latitude)
				/ latDegreesPerPixel(status.zoom, status.target.latitude);
		return new double[] { x, y };
	}

	/** The point shown at the given pixel of the map view. */
	public LatLng fromScreenLocation(Point point) {
		return fromScreen(point.x, point.y);
	}

	/** The pixel of the map view where the given point is shown (the inverse of fromScreenLocation). */
	public Point toScreenLocation(LatLng latLng) {
		double[] xy = toScreen(latLng);
		return new Point((int) Math.round(xy[0]), (int) Math.round(xy[1]));
	}
}
