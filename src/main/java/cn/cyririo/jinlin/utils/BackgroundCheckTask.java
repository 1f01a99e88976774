/*
 * Decides whether the app has moved to the background, reading and updating flags on a shared
 * CallbackRegistry. It switches to background only when the registry still reports foreground and
 * a check is pending, then notifies each registered listener.
 */
package cn.cyririo.jinlin.utils;

import android.util.Log;

class BackgroundCheckTask implements Runnable {

    final CallbackRegistry tracker;

    BackgroundCheckTask(CallbackRegistry tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (tracker.foreground && tracker.checkPending) {
            tracker.foreground = false;
            Log.i(CallbackRegistry.TAG, "went background");
            for (ForegroundListener l : tracker.listeners) {
                // Each listener call is guarded, so one throwing listener does not stop the others
                // from being notified.
                try {
                    l.onBackground();
                } catch (Exception exc) {
                    Log.e(CallbackRegistry.TAG, "Listener threw exception!", exc);
                }
            }
        } else {
            Log.i(CallbackRegistry.TAG, "still foreground");
        }
    }
}
