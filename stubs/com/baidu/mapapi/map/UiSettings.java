/*
 * Stand-in for the Baidu map SDK's UiSettings: which gestures and controls a map allows. The
 * stand-in MapView honours the scroll (drag to pan) setting; the map never rotates or tilts.
 */
package com.baidu.mapapi.map;

public final class UiSettings {

	boolean compassEnabled = true;
	boolean scrollGesturesEnabled = true;
	boolean rotateGesturesEnabled = true;
	boolean overlookingGesturesEnabled = true;
	boolean zoomGesturesEnabled = true;

	UiSettings() {
	}

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}

	public void setScrollGesturesEnabled(boolean enabled) {
		scrollGesturesEnabled = enabled;
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotateGesturesEnabled = enabled;
	}

	public void setOverlookingGesturesEnabled(boolean enabled) {
		overlookingGesturesEnabled = enabled;
	}

	/** Turns every gesture on or off at once. */
	public void setAllGesturesEnabled(boolean enabled) {
		scrollGesturesEnabled = enabled;
		rotateGesturesEnabled = enabled;
		overlookingGesturesEnabled = enabled;
		zoomGesturesEnabled = enabled;
	}
}
