// Stand-in for the Easemob chat SDK's EMChatManager. Login is plain (it succeeds at once and
// remembers the user). Messages go through the stand-in chat server: a send posts the message to
// http://api.neighbors.example/chat/send; while logged in, a daemon poller fetches what came for
// the user (chat/fetch?user=<me>&since=<millis>, about every second). Messages are kept in memory
// in EMConversations (one set per user). A new message is announced as the SDK does, by an ordered
// broadcast of getNewMessageBroadcastAction() with the extras "msgid", "from" and "type" (once the
// app has called EMChat.setAppInited); a send that reached the server is followed by the ack
// broadcast ("msgid", "from"). A new message that no receiver aborted gets a notification shaped
// by the EMChatOptions listeners.
package com.easemob.chat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.util.PathUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private static final String TAG = "EMChatManager";
    private static final long POLL_MILLIS = 1000;
    private static final int NOTIFY_ID = 0x3e30;
    private static final String CHANNEL_ID = "easemob_chat";
    private static final int ERROR_NOT_LOGGED_IN = -1001;
    private static final int ERROR_SEND_FAILED = -2001;

    private static final EMChatManager instance = new EMChatManager();

    private final EMChatOptions options = new EMChatOptions();
    private final List<ConnectionListener> connectionListeners =
            new CopyOnWriteArrayList<ConnectionListener>();
    /** Conversations by user logged in, then by the other user. */
    private final Map<String, Hashtable<String, EMConversation>> conversationsByUser =
            new HashMap<String, Hashtable<String, EMConversation>>();
    /** Time of the newest message fetched, by user. */
    private final Map<String, Long> lastTimeByUser = new HashMap<String, Long>();
    /** Ids of the messages fetched, by user. */
    private final Map<String, Set<String>> fetchedByUser = new HashMap<String, Set<String>>();
    /** New messages waiting for the app to be ready. */
    private final List<EMMessage> waiting = new ArrayList<EMMessage>();
    /** Ordered broadcasts to send, one at a time (see sendOrdered). */
    private final List<Intent> broadcastQueue = new ArrayList<Intent>();
    private boolean broadcasting;

    private volatile String currentUser;
    /** Bumped on each login and logout; a poller runs while its session is current. */
    private volatile int session;
    private volatile boolean appInited;
    private volatile Context context;
    private String appKey;
    private BroadcastReceiver notifier;
    private Context notifierContext;

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return instance;
    }

    public EMChatOptions getChatOptions() {
        return options;
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    String getCurrentUser() {
        return currentUser;
    }

    // ---- login ----

    /** Logs in at once (the password is not checked) and starts fetching the user's messages. */
    public void login(String username, String password, EMCallBack callback) {
        // Only an empty name fails here and the password is never read, whereas the Easemob SDK
        // checks both against its server and reports a refused login through onError.
        if (username == null || username.length() == 0) {
            if (callback != null) {
                callback.onError(ERROR_NOT_LOGGED_IN, "no user name");
            }
            return;
        }
        int mySession;
        synchronized (this) {
            currentUser = username;
            mySession = ++session;
        }
        startPoller(mySession, username);
        // onSuccess runs at once on the caller's own thread, whereas the Easemob SDK logs in
        // asynchronously and calls back later from a thread of its own.
        if (callback != null) {
            callback.onSuccess();
        }
        for (final ConnectionListener listener : connectionListeners) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnected();
                }
            });
        }
    }

    /** Logs out and stops fetching; the user's conversations stay in memory. */
    public void logout() {
        synchronized (this) {
            currentUser = null;
            session++;
        }
        synchronized (waiting) {
            waiting.clear();
        }
        cancelNotification();
    }

    public boolean isConnected() {
        // True whenever a user is logged in, whether or not the chat server can be reached,
        // whereas the Easemob SDK reports the state of its live connection to the server.
        return currentUser != null;
    }

    /** Conversations are all in memory already. */
    public void loadAllConversations() {
    }

    /** A chat screen came to the front: the new message notification is taken away. */
    public void activityResumed() {
        cancelNotification();
    }

    // ---- conversations ----

    public Hashtable<String, EMConversation> getAllConversations() {
        String user = currentUser;
        synchronized (conversationsByUser) {
            String key = user == null ? "" : user;
            Hashtable<String, EMConversation> conversations = conversationsByUser.get(key);
            if (conversations == null) {
                conversations = new Hashtable<String, EMConversation>();
                conversationsByUser.put(key, conversations);
            }
            return conversations;
        }
    }

    /** The conversation with a user (or group), made when there is none. */
    public EMConversation getConversation(String username) {
        Hashtable<String, EMConversation> conversations = getAllConversations();
        synchronized (conversations) {
            EMConversation conversation = conversations.get(username);
            if (conversation == null) {
                conversation = new EMConversation(username);
                conversations.put(username, conversation);
            }
            return conversation;
        }
    }

    public EMMessage getMessage(String msgId) {
        if (msgId == null) {
            return null;
        }
        Hashtable<String, EMConversation> conversations = getAllConversations();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                EMMessage message = conversation.getMessage(msgId);
                if (message != null) {
                    return message;
                }
            }
        }
        return null;
    }

    /** Empties a conversation and keeps it. */
    public boolean clearConversation(String username) {
        EMConversation conversation = getAllConversations().get(username);
        if (conversation == null) {
            return false;
        }
        // Only the in-memory list is emptied, whereas the Easemob SDK also deletes the
        // conversation's messages from its local database.
        conversation.clear();
        return true;
    }

    public boolean deleteConversation(String username) {
        // The conversation is dropped from memory only, whereas the Easemob SDK also removes it
        // from its local database.
        return getAllConversations().remove(username) != null;
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        Hashtable<String, EMConversation> conversations = getAllConversations();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                count += conversation.getUnreadMsgCount();
            }
        }
        return count;
    }

    public void resetAllUnreadMsgCount() {
        Hashtable<String, EMConversation> conversations = getAllConversations();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                conversation.resetUnreadMsgCount();
            }
        }
    }

    // ---- broadcasts ----

    public String getNewMessageBroadcastAction() {
        return "easemob.newmsg." + appKey();
    }

    public String getAckMessageBroadcastAction() {
        return "easemob.ackmsg." + appKey();
    }

    /** The app key from the manifest's EASEMOB_APPKEY meta-data, else the package name. */
    private synchronized String appKey() {
        if (appKey == null) {
            String key = null;
            Context ctx = EMChat.getInstance().getAppContext();
            if (ctx != null) {
                try {
                    ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(
                            ctx.getPackageName(), PackageManager.GET_META_DATA);
                    if (info.metaData != null && info.metaData.get("EASEMOB_APPKEY") != null) {
                        key = String.valueOf(info.metaData.get("EASEMOB_APPKEY")).replace("#", "");
                    }
                } catch (Exception e) {
                    key = null;
                }
                if (key == null) {
                    key = ctx.getPackageName();
                }
            }
            if (key == null) {
                return "app";
            }
            appKey = key;
        }
        return appKey;
    }

    private Context context() {
        Context ctx = context;
        return ctx != null ? ctx : EMChat.getInstance().getAppContext();
    }

    /** Called by EMChat.init: keeps the context and sets up the notifier of unhandled messages. */
    synchronized void onInit(Context ctx) {
        context = ctx;
        if (notifierContext == ctx) {
            return;
        }
        notifierContext = ctx;
        // A new application (a new process): broadcasts left over from an earlier one are dropped,
        // and nobody is logged in, so an earlier one's poller ends.
        broadcastQueue.clear();
        broadcasting = false;
        currentUser = null;
        session++;
        notifier = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                EMMessage message = getMessage(intent.getStringExtra("msgid"));
                if (message != null) {
                    showNotification(message);
                }
            }
        };
        IntentFilter filter = new IntentFilter(getNewMessageBroadcastAction());
        // Lowest priority: it hears only the messages that no screen of the app aborted.
        filter.setPriority(IntentFilter.SYSTEM_LOW_PRIORITY);
        if (Build.VERSION.SDK_INT >= 33) {
            ctx.registerReceiver(notifier, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ctx.registerReceiver(notifier, filter);
        }
    }

    /** Called by EMChat.setAppInited: the messages that waited are announced now. */
    void onAppInited() {
        appInited = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<EMMessage> ready;
                synchronized (waiting) {
                    ready = new ArrayList<EMMessage>(waiting);
                    waiting.clear();
                }
                for (EMMessage message : ready) {
                    broadcastNewMessage(message);
                }
            }
        });
    }

    private void broadcastNewMessage(EMMessage message) {
        Context ctx = context();
        if (ctx == null) {
            return;
        }
        Intent intent = new Intent(getNewMessageBroadcastAction());
        intent.setPackage(ctx.getPackageName());
        intent.putExtra("msgid", message.getMsgId());
        intent.putExtra("from", message.getFrom());
        intent.putExtra("type", message.getType().ordinal());
        sendOrdered(intent);
    }

    private void broadcastReceipt(String action, EMMessage message) {
        Context ctx = context();
        if (ctx == null) {
            return;
        }
        Intent intent = new Intent(action);
        intent.setPackage(ctx.getPackageName());
        intent.putExtra("msgid", message.getMsgId());
        // The receipt comes from the user the message went to.
        intent.putExtra("from", message.getTo());
        sendOrdered(intent);
    }

    /**
     * Sends an ordered broadcast once the one before it has gone through all its receivers (the
     * main looper has nothing left to run), so two never overlap. On the main looper.
     */
    private void sendOrdered(Intent intent) {
        broadcastQueue.add(intent);
        if (!broadcasting) {
            sendNextOrdered();
        }
    }

    private void sendNextOrdered() {
        Context ctx = context();
        if (broadcastQueue.isEmpty() || ctx == null) {
            broadcasting = false;
            return;
        }
        broadcasting = true;
        ctx.sendOrderedBroadcast(broadcastQueue.remove(0), null);
        Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                sendNextOrdered();
                return false;
            }
        });
    }

    private void showNotification(EMMessage message) {
        Context ctx = context();
        if (ctx == null) {
            return;
        }
        try {
            OnMessageNotifyListener listener = options.notifyListener;
            String text = null;
            String title = null;
            int icon = 0;
            if (listener != null) {
                try {
                    text = listener.onNewMessageNotify(message);
                } catch (RuntimeException e) {
                    Log.w(TAG, "notify text: " + e);
                }
                try {
                    title = listener.onSetNotificationTitle(message);
                    icon = listener.onSetSmallIcon(message);
                } catch (RuntimeException e) {
                    Log.w(TAG, "notify title/icon: " + e);
                }
            }
            if (text == null) {
                text = message.getFrom() + ": " + describe(message);
            }
            ApplicationInfo info = ctx.getApplicationInfo();
            if (title == null) {
                title = String.valueOf(info.loadLabel(ctx.getPackageManager()));
            }
            if (icon == 0) {
                icon = info.icon != 0 ? info.icon : android.R.drawable.stat_notify_chat;
            }
            Intent click = options.notificationClickListener != null
                    ? options.notificationClickListener.onNotificationClick(message)
                    : ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            NotificationManager manager =
                    (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Chat",
                        NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(ctx, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(ctx);
            }
            builder.setSmallIcon(icon).setContentTitle(title).setContentText(text).setTicker(text)
                    .setWhen(message.getMsgTime()).setAutoCancel(true);
            if (click != null) {
                click.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                builder.setContentIntent(PendingIntent.getActivity(ctx, NOTIFY_ID, click,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
            manager.notify(NOTIFY_ID, builder.build());
        } catch (RuntimeException e) {
            Log.w(TAG, "notification not shown: " + e);
        }
    }

    private static String describe(EMMessage message) {
        MessageBody body = message.getBody();
        if (body instanceof TextMessageBody) {
            return ((TextMessageBody) body).getMessage();
        }
        return "[" + message.getType().name() + "]";
    }

    private void cancelNotification() {
        Context ctx = context();
        if (ctx == null) {
            return;
        }
        try {
            ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
        } catch (RuntimeException e) {
            // no notification service: nothing to take away
        }
    }

    // ---- sending ----

    /**
     * Sends a message: files go first to the file server, then the message to the chat server,
     * on a background thread. The status, the callback and the ack broadcast follow on the
     * main looper. The message is kept in its conversation.
     */
    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        final String me = currentUser;
        final int mySession = session;
        if (message.from == null) {
            message.from = me;
        }
        message.status = EMMessage.Status.INPROGRESS;
        getConversation(message.getConversationKey()).addMessage(message);
        if (me == null) {
            finishSend(message, callback, false, ERROR_NOT_LOGGED_IN, "not logged in", mySession);
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = toJson(message).toJSONString();
                    ChatHttp.post(ChatHttp.CHAT_BASE + "send", json.getBytes("UTF-8"),
                            "application/json; charset=utf-8");
                    finishSend(message, callback, true, 0, null, mySession);
                } catch (IOException e) {
                    finishSend(message, callback, false, ERROR_SEND_FAILED, e.toString(), mySession);
                } catch (RuntimeException e) {
                    finishSend(message, callback, false, ERROR_SEND_FAILED, e.toString(), mySession);
                }
            }
        }, "easemob-send");
        thread.setDaemon(true);
        thread.start();
    }

    private void finishSend(final EMMessage message, final EMCallBack callback, final boolean ok,
                            final int code, final String error, final int mySession) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    message.status = EMMessage.Status.SUCCESS;
                    message.progress = 100;
                    message.isDelivered = true;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    if (session == mySession) {
                        broadcastReceipt(getAckMessageBroadcastAction(), message);
                    }
                } else {
                    message.status = EMMessage.Status.FAIL;
                    if (callback != null) {
                        callback.onError(code, error);
                    }
                }
            }
        });
    }

    /** The message as the chat server keeps it; a file body is uploaded first for its URL. */
    private static JSONObject toJson(EMMessage message) throws IOException {
        JSONObject json = new JSONObject();
        json.put("msgId", message.getMsgId());
        json.put("from", message.getFrom());
        json.put("to", message.getTo());
        json.put("type", message.getType().name());
        json.put("time", message.getMsgTime());
        MessageBody body = message.getBody();
        if (body instanceof TextMessageBody) {
            json.put("text", ((TextMessageBody) body).getMessage());
        } else if (body instanceof FileMessageBody) {
            FileMessageBody file = (FileMessageBody) body;
            if (file.remoteUrl == null) {
                JSONObject answer = JSON.parseObject(ChatHttp.upload(new File(file.localUrl),
                        message.getMsgId() + "_" + file.fileName));
                file.remoteUrl = answer == null ? null : answer.getString("url");
                if (file.remoteUrl == null) {
                    throw new IOException("upload gave no url");
                }
            }
            json.put("url", file.remoteUrl);
            if (body instanceof VoiceMessageBody) {
                json.put("length", ((VoiceMessageBody) body).getLength());
            }
        }
        if (!message.attributes.isEmpty()) {
            json.put("attributes", new JSONObject(new HashMap<String, Object>(message.attributes)));
        }
        return json;
    }

    // ---- receiving ----

    private void startPoller(final int mySession, final String user) {
        final Context app = context();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // It ends at logout, and when its application is gone (no longer the running one).
                while (session == mySession && app == EMChat.currentApplication()) {
                    try {
                        fetch(mySession, user);
                    } catch (IOException e) {
                        // server away: try again on the next round
                    } catch (RuntimeException e) {
                        Log.w(TAG, "bad chat answer: " + e);
                    }
                    try {
                        Thread.sleep(POLL_MILLIS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "easemob-chat-poller");
        thread.setDaemon(true);
        thread.start();
    }

    private void fetch(int mySession, String user) throws IOException {
        long since;
        Set<String> fetched;
        synchronized (lastTimeByUser) {
            Long last = lastTimeByUser.get(user);
            since = last == null ? 0 : last;
            fetched = fetchedByUser.get(user);
            if (fetched == null) {
                fetched = new HashSet<String>();
                fetchedByUser.put(user, fetched);
            }
        }
        // From a millisecond before the newest one: a message sent in that same millisecond after
        // the last fetch comes too (the ones fetched already are skipped by id).
        JSONObject answer = JSON.parseObject(ChatHttp.get(ChatHttp.CHAT_BASE + "fetch?user="
                + URLEncoder.encode(user, "UTF-8") + "&since=" + Math.max(0, since - 1)));
        JSONArray messages = answer == null ? null : answer.getJSONArray("messages");
        if (messages == null) {
            return;
        }
        long newest = since;
        for (int i = 0; i < messages.size(); i++) {
            JSONObject json = messages.getJSONObject(i);
            if (session != mySession) {
                return;
            }
            newest = Math.max(newest, json.getLongValue("time"));
            String msgId = json.getString("msgId");
            synchronized (lastTimeByUser) {
                if (msgId != null && !fetched.add(msgId)) {
                    continue;
                }
            }
            receive(mySession, fromJson(json, user));
        }
        synchronized (lastTimeByUser) {
            lastTimeByUser.put(user, newest);
        }
    }

    /** A received message from the server's JSON; its file, if any, is fetched into PathUtil's folders. */
    private static EMMessage fromJson(JSONObject json, String me) {
        EMMessage.Type type;
        try {
            type = EMMessage.Type.valueOf(json.getString("type"));
        } catch (RuntimeException e) {
            type = EMMessage.Type.TXT;
        }
        EMMessage message = new EMMessage(type);
        message.direct = EMMessage.Direct.RECEIVE;
        message.status = EMMessage.Status.SUCCESS;
        message.unread = true;
        if (json.getString("msgId") != null) {
            message.msgId = json.getString("msgId");
        }
        message.from = json.getString("from");
        message.to = me;
        long time = json.getLongValue("time");
        if (time > 0) {
            message.msgTime = time;
        }
        String url = json.getString("url");
        if (type == EMMessage.Type.IMAGE && url != null) {
            String name = url.substring(url.lastIndexOf('/') + 1);
            ImageMessageBody body = new ImageMessageBody(name, url);
            File local = new File(PathUtil.getInstance().getImagePath(), name);
            if (fetchFile(url, local)) {
                body.localUrl = local.getAbsolutePath();
                copy(local, new File(local.getParentFile(), "th" + name));
            }
            message.addBody(body);
        } else if (type == EMMessage.Type.VOICE && url != null) {
            String name = url.substring(url.lastIndexOf('/') + 1);
            VoiceMessageBody body = new VoiceMessageBody(name, url, json.getIntValue("length"));
            File local = new File(PathUtil.getInstance().getVoicePath(), name);
            if (fetchFile(url, local)) {
                body.localUrl = local.getAbsolutePath();
            }
            message.addBody(body);
        } else {
            String text = json.getString("text");
            message.addBody(new TextMessageBody(text == null ? "" : text));
        }
        JSONObject attributes = json.getJSONObject("attributes");
        if (attributes != null) {
            for (Map.Entry<String, Object> entry : attributes.entrySet()) {
                if (entry.getValue() != null) {
                    message.attributes.put(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        return message;
    }

    private static boolean fetchFile(String url, File local) {
        try {
            ChatHttp.download(url, local);
            return true;
        } catch (IOException e) {
            Log.w(TAG, "file of a message not fetched: " + e);
            return false;
        }
    }

    private static void copy(File from, File to) {
        try {
            InputStream in = new FileInputStream(from);
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "thumbnail not written: " + e);
        }
    }

    /** On the main looper: keeps the message in its conversation and announces it. */
    private void receive(final int mySession, final EMMessage message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (session != mySession) {
                    return;
                }
                getConversation(message.getConversationKey()).addMessage(message);
                if (appInited) {
                    broadcastNewMessage(message);
                } else {
                    synchronized (waiting) {
                        waiting.add(message);
                    }
                }
            }
        });
    }
}
