/*
 * Callbacks for the app moving to the foreground or the background; BackgroundCheckTask calls
 * onBackground.
 */
package cn.cyririo.jinlin.utils;

public interface ForegroundListener {

    void onForeground();

    void onBackground();
}
