/*
 * Receives scroll reports: the scroll offset and the screen height.
 */
package cn.cyririo.jinlin.widget;

/**
 * Told how far a list has scrolled, with the screen height to compare it with.
 */
public interface ScrollCallback {
	void onScroll(int scrollY, int screenHeight);
}
