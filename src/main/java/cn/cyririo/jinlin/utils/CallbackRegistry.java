/*
 * Process-wide foreground tracker. getInstance creates one registry per Application and registers
 * it for activity callbacks. A resume marks the app foreground and cancels any pending check. A
 * pause posts a BackgroundCheckTask on the main thread after CHECK_DELAY, replacing any earlier
 * one. That task reads the foreground and checkPending flags to decide whether the app went to the
 * background, and listeners added through register hear both transitions.
 */
package cn.cyririo.jinlin.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks whether the app is in the foreground from its activities' lifecycle. ForegroundListeners
 * hear onForeground when an activity resumes while the app was in the background, and
 * onBackground when no activity has resumed within CHECK_DELAY ms of the last pause (so moving
 * from one activity to the next does not count).
 */
public class CallbackRegistry implements Application.ActivityLifecycleCallbacks {

    static final String TAG = CallbackRegistry.class.getSimpleName();

    /**
     * How long after a pause the app is taken to have gone to the background.
     */
    private static final long CHECK_DELAY = 500;

    /**
     * Single instance, replaced when getInstance is called with a different Application.
     */
    private static CallbackRegistry instance;

    /**
     * Read and cleared by BackgroundCheckTask.
     */
    boolean foreground = false;
    /**
     * Set on pause, cleared on resume: a pause with no resume after it.
     */
    boolean checkPending = false;

    /**
     * Copy-on-write, so a listener can be added while onActivityResumed walks the list without a
     * ConcurrentModificationException.
     */
    final List<ForegroundListener> listeners = new CopyOnWriteArrayList<ForegroundListener>();

    /**
     * Bound to the main looper, so the delayed check runs on the UI thread, where the lifecycle
     * callbacks also run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The check posted by the last pause; null once a resume has cancelled it.
     */
    private Runnable check;

    private CallbackRegistry() {
    }

    private Application application;

    /**
     * The first call for an application registers a registry with it; later calls return the same
     * registry.
     */
    public static synchronized CallbackRegistry getInstance(Application application) {
        // A different Application object replaces the instance with a fresh one, whose state
        // starts as background.
        if (instance == null || instance.application != application) {
            instance = new CallbackRegistry();
            instance.application = application;
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void register(ForegroundListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        checkPending = false;
        // Compared with the state before this resume: a second activity resuming while the app is
        // already foreground fires nothing.
        boolean wasBackground = !foreground;
        foreground = true;
        if (check != null) {
            // Cancels the background check of the preceding pause, so moving between activities
            // within CHECK_DELAY never reports background.
            handler.removeCallbacks(check);
            check = null;
        }
        if (wasBackground) {
            Log.i(TAG, "went foreground");
            for (ForegroundListener l : listeners) {
                // Each listener is wrapped on its own, so one that throws still lets the rest hear
                // onForeground.
                try {
                    l.onForeground();
                } catch (Exception exc) {
                    Log.e(TAG, "Listener threw exception!", exc);
                }
            }
        } else {
            Log.i(TAG, "still foreground");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        checkPending = true;
        // Only the latest pause keeps a pending check; two quick pauses leave one posted task.
        if (check != null) {
            handler.removeCallbacks(check);
        }
        check = new BackgroundCheckTask(this);
        // E.g. a pause at time t posts the check for t + 500 ms, and a resume before then removes
        // it.
        handler.postDelayed(check, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
