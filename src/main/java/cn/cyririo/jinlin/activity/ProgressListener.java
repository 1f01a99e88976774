/*
 * Receives progress as a float value, plus a separate completion notification.
 */
package cn.cyririo.jinlin.activity;

public interface ProgressListener {
    void onProgress(float progressValue);
    void onComplete2();
}
