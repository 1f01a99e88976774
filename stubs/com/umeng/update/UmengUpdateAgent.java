// Stand-in for Umeng update's UmengUpdateAgent: there is no app store here, so every check answers
// "no update" to the listener (on the main looper, after the call, as the real check is
// asynchronous) and no dialog is ever shown.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    /** Status code of an answer without a newer version. */
    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener listener;

    private UmengUpdateAgent() {
    }

    /**
     * All three settings are ignored in this stub. In Umeng, onlyWifi limits checks to Wi-Fi, and
     * autoPopup lets the update dialog open by itself.
     */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateCheckConfig(boolean checkConfig) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** Checks for an update; the listener set by then hears "no update". */
    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UmengUpdateListener current = listener;
                if (current != null) {
                    current.onUpdateReturned(STATUS_NO_UPDATE, new UpdateResponse(false));
                }
            }
        });
    }

    /** Would offer the given update; with no update there is nothing to show. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}
