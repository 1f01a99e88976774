/*
 * Plays test users and the other side of a chat. signUp makes an account through the app's API and
 * leaves the app logged out, while logIn also stores the login in the app and starts chat and
 * push. Each instance keeps the first user entity and the access token from its login answer. call
 * is the single HTTP path, used for Bob's messages, posts, comments and inbox reads. Talk runs
 * these in a fixed order: sign up the sender, log in the receiver, launch the app, send, wait
 * until every text counts as unread, then open the messages tab.
 */
package cn.cyririo.jinlin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinLoginEntity;
import cn.cyririo.jinlin.domain.JinlinLoginResponse;
import cn.cyririo.jinlin.domain.JinlinRegister;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.receiver.ClientIdManager;
import cn.cyririo.jinlin.utils.Md5Util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;


/** Users made on the server through the app's own API calls, and the other side's calls to the server stand-in. */
final class ChatUsers {

    /**
     * Base of the app server's REST paths; every helper below appends its resource to it.
     */
    static final String API = "http://api.neighbors.example/";
    /**
     * One hashed password for every user made here, the same expression as LoggedIn.PASSWORD.
     */
    private static final String PASSWORD = Md5Util.md5("secret1");

    final JinlinUserEntity user;
    final String token;

    /**
     * Keeps only the first entity of the login answer; an empty entity list throws here.
     */
    private ChatUsers(JinlinLoginResponse login) {
        user = login.getEntities().get(0);
        token = login.getAccessToken();
    }

    String name() {
        return user.getUserName();
    }

    /** Registers (SMS code, register) and logs in as the app does; the app stays logged out. */
    static ChatUsers signUp(String mobile, String nick) throws Exception {
        // Unlike logIn, this logs in through JinlinApi.login alone, without LoggedIn.login's
        // stored user, without init2 and without a push token.
        LoggedIn.signUp(new JinlinRegister(mobile, PASSWORD, null, null, null, nick, "1", null));
        return new ChatUsers(JinlinApi.login(new JinlinLoginEntity("password", mobile, PASSWORD),
                RuntimeEnvironment.getApplication()));
    }

    /** Signs up and logs the app in, as LoginActivity's success path does (stored login, chat, push token). */
    static ChatUsers logIn(String mobile, String nick) throws Exception {
        LoggedIn.signUp(new JinlinRegister(mobile, PASSWORD, null, null, null, nick, "1", null));
        // LoggedIn.login stores the answer in the app's preferences first; chat init and push
        // registration follow, the latter keyed by the new user name.
        ChatUsers me = new ChatUsers(LoggedIn.login(mobile, PASSWORD));
        JinlinAppContext.getInstance().getChatManager().init2();
        ClientIdManager.getInstance().registerPushToken(RuntimeEnvironment.getApplication(), me.name());
        return me;
    }

    /** This user's side of a chat: a text message through the server stand-in's chat endpoint. */
    void say(ChatUsers to, String text) throws Exception {
        // Builds the message shape that the chat endpoint keeps and inbox returns: from, to, type
        // TXT, text, and attributes holding the nickname and an empty avatar.
        JSONObject m = new JSONObject();
        m.put("from", name());
        m.put("to", to.name());
        m.put("type", "TXT");
        m.put("text", text);
        JSONObject attributes = new JSONObject();
        attributes.put("nickname", user.getNickName());
        attributes.put("avatar", "");
        m.put("attributes", attributes);
        // Sent with no token, so chat/send gets no Authorization header.
        call("POST", API + "chat/send", m.toJSONString(), null);
    }

    /** A new post of this user's with this text; its id. */
    String post(String text) throws Exception {
        // One page with a fixed background colour and a fixed longitude and latitude; the id is
        // read from the first entity of the answer.
        String body = "{\"page\":[{\"content\":\"" + text + "\",\"background_color\":-16776961}],\"location\":[116.4,39.9]}";
        return JSON.parseObject(call("POST", API + "posts", body, token)).getJSONArray("entities").getJSONObject(0).getString("_id");
    }

    void comment(String postId, String text) throws Exception {
        // Comments on that post through the vent path, as this user by its token; the answer is
        // ignored.
        call("POST", API + "vent", "{\"to\":\"" + postId + "\",\"content\":\"" + text + "\"}", token);
    }

    /** What came for this user by chat, as the server keeps it. */
    String inbox() throws Exception {
        // Read by user name with no token; ChatTest parses the messages array out of it.
        return call("GET", API + "chat/fetch?user=" + name() + "&since=0", null, null);
    }

    /**
     * One HTTP exchange: an optional bearer token, an optional JSON body in UTF-8, then the whole
     * answer as a string.
     */
    static String call(String method, String url, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            // Output must be enabled before getOutputStream, and the body is written before the
            // response code is asked for, because asking for it sends the request.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        // A status of 400 or more reads the error stream, so a failing call returns the server's
        // error body instead of throwing, and callers notice only when they parse it.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** Bob (signed up, mobile prefix + 1) says these to Alice (the app's user, prefix + 2); then the app's messages tab. */
    static final class Talk {
        final ChatUsers bob;
        final ChatUsers alice;
        final Phone phone;

        Talk(String prefix, String... texts) throws Exception {
            // Alice is logged in and the app launched before Bob speaks, so the texts reach a
            // running chat client and count as unread.
            bob = signUp(prefix + "1", "Bob");
            alice = logIn(prefix + "2", "Alice");
            phone = new Phone().launch().wait(2500);
            for (String text : texts) {
                bob.say(alice, text);
            }
            // Waits until the chat client counts exactly as many unread messages as texts were
            // sent, two in the picture test, before the tab is tapped.
            waitFor(phone, () -> EMChatManager.getInstance().getUnreadMsgsCount() == texts.length);
            phone.act("tap message_radio");
        }
    }

    /** Lets the phone run until the condition holds (at most ten seconds). */
    static void waitFor(Phone phone, BooleanSupplier done) {
        // 40 rounds of 250 ms make the ten seconds; when time runs out it returns without failing
        // and leaves the caller's assertion to report it.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            phone.wait(250);
        }
    }

    /** The tab bar's unread badge: the view unread_count of the top screen outside its lists; its text when shown, else null. */
    static String badge(Phone phone) {
        // Searches the top activity's whole window; if no view has the id, the result is null and
        // the visibility check throws.
        View v = outsideLists(phone.top().getWindow().getDecorView(), com.cyririo.jinlin.R.id.unread_count);
        return v.getVisibility() == View.VISIBLE ? String.valueOf(((TextView) v).getText()) : null;
    }

    private static View outsideLists(View v, int id) {
        if (v.getId() == id) {
            return v;
        }
        // Searches depth first into ViewGroups that are not AdapterViews, so an unread_count
        // inside a list row is skipped; the first match wins.
        for (int i = 0; v instanceof ViewGroup && !(v instanceof AdapterView) && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = outsideLists(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of a view in the Nth shown row of a list. */
    static String rowText(Phone phone, String list, int row, int id) {
        // getChildAt counts rows now laid out, not adapter positions, so scrolling shifts the
        // index; a hidden view gives null.
        View v = ((ListView) phone.find(list)).getChildAt(row).findViewById(id);
        return v.getVisibility() == View.VISIBLE ? String.valueOf(((TextView) v).getText()) : null;
    }
}
