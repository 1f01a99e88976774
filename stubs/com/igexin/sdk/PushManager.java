// Stand-in for the Getui push SDK's PushManager: keeps a client id (made once, kept in
// SharedPreferences); hands the client id to the app's push receiver as the SDK's broadcast does
// (action 10002, extra "clientid"), and a daemon poller (push is on: nothing in the app turns it off) takes
// the notices that the stand-in server queued for that id
// (GET http://api.neighbors.example/push/fetch?cid=<cid> -> {"notices":["<payload>", ...]}) and
// hands each one to the same receiver (action 10001, extra "payload" as bytes).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.ChatHttp;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.UUID;

public class PushManager {

    private static final String TAG = "PushManager";
    private static final String PREFS = "igexin_push";
    private static final String KEY_CLIENT_ID = "clientid";
    /** The app's receiver of the SDK's broadcasts. */
    private static final String RECEIVER = "cn.cyririo.jinlin.receiver.GeTuiPushReceiver";
    private static final String FETCH_URL = "http://api.neighbors.example/push/fetch?cid=";
    private static final int ACTION_MESSAGE = 10001;
    private static final int ACTION_CLIENT_ID = 10002;
    private static final long POLL_MILLIS = 1000;

    private static final PushManager instance = new PushManager();

    private volatile Context context;
    private volatile String clientId;
    private Thread poller;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    /**
     * Starts the push service: the first call for an application hands the client id to the app
     * and starts the poller; later calls find it running.
     */
    public synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (context == app) {
            return;
        }
        context = app;
        SharedPreferences prefs = prefs();
        clientId = prefs.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            // The client id is a random UUID made on the device here. Getui's SDK gets its client
            // id from its push service after registering.
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        Bundle extras = new Bundle();
        extras.putInt("action", ACTION_CLIENT_ID);
        extras.putString("clientid", clientId);
        deliver(extras);
        startPolling();
    }

    /** Push is on: nothing in the app turns it off. */
    public boolean isPushTurnedOn(Context ctx) {
        return true;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Sends the extras to the app's receiver on the main looper. */
    private void deliver(final Bundle extras) {
        final Context ctx = context;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                String action = pushAction(ctx);
                if (action != null) {
                    intent.setAction(action);
                }
                intent.setClassName(ctx, RECEIVER);
                intent.putExtras(extras);
                ctx.sendBroadcast(intent);
            }
        });
    }

    /** The SDK's action, "com.igexin.sdk.action.<PUSH_APPID>", when the manifest names an app id. */
    private static String pushAction(Context ctx) {
        try {
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(
                    ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("PUSH_APPID") != null) {
                return "com.igexin.sdk.action." + info.metaData.get("PUSH_APPID");
            }
        } catch (Exception e) {
            // no meta-data: the explicit receiver is enough
        }
        return null;
    }

    private synchronized void startPolling() {
        if (poller != null) {
            return;
        }
        poller = new Thread(new Runnable() {
            @Override
            public void run() {
                poll();
            }
        }, "getui-push-poller");
        poller.setDaemon(true);
        poller.start();
    }

    private void poll() {
        while (true) {
            synchronized (this) {
                // Its application is gone (no longer the running one): the next initialize starts
                // a new poller.
                if (context != currentApplication()) {
                    poller = null;
                    return;
                }
            }
            try {
                JSONObject answer = JSON.parseObject(ChatHttp.get(FETCH_URL
                        + URLEncoder.encode(clientId, "UTF-8")));
                JSONArray notices = answer == null ? null : answer.getJSONArray("notices");
                if (notices != null) {
                    for (int i = 0; i < notices.size(); i++) {
                        String payload = notices.getString(i);
                        if (payload == null) {
                            continue;
                        }
                        Bundle extras = new Bundle();
                        extras.putInt("action", ACTION_MESSAGE);
                        extras.putByteArray("payload", payload.getBytes("UTF-8"));
                        deliver(extras);
                    }
                }
            } catch (IOException e) {
                // server away: try again on the next round
            } catch (RuntimeException e) {
                Log.w(TAG, "bad push answer: " + e);
            }
            try {
                Thread.sleep(POLL_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
