/*
 * Test helper for the posts tests that signs a user up and logs in, then makes and reads posts and
 * comments as that user through JinlinApi. It also collects a post with a raw HTTP request and
 * drives a Phone to the posts screens. logIn must run first: it restarts the server and stores the
 * login. post, comment, myPosts, onServer and collect all act as that stored user, and collect
 * reads its access token from JinlinUserEntity.getMe(). The screen helpers all start from
 * postsTab, so each one launches the app afresh.
 */
package cn.cyririo.jinlin;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.Actor;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.domain.broadcast.Page;
import cn.cyririo.jinlin.domain.broadcast.VentActorEntity;
import cn.cyririo.jinlin.domain.broadcast.VentEntity;
import cn.cyririo.jinlin.domain.JinlinRegister;
import cn.cyririo.jinlin.domain.RegisterCommunity;
import cn.cyririo.jinlin.utils.Md5Util;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/**
 * The posts tests' user, registered and logged in through the app's own API calls and stored as the
 * login screen does; its posts made and read through the app's calls; what a screen shows.
 */
final class PostsUser {

    private PostsUser() {
    }

    /**
     * On a server holding no other posts, registers mobile with nick in the first data-file community, logs in and
     * stores the login; returns its username.
     */
    static String logIn(String mobile, String nick) throws Exception {
        // Restarting the server drops every earlier account and post, so a second logIn call
        // leaves only the newest user.
        Users.freshStart();
        // The same MD5 digest is used for sign-up and login, so the two calls always agree on the
        // password.
        String password = Md5Util.md5("secret");
        LoggedIn.signUp(new JinlinRegister(mobile, password, null, "北京", "朝阳区", nick, "M",
                new RegisterCommunity(null, "Sunshine Garden")));
        // Takes the username from the first entity of the login response; an empty entity list
        // throws IndexOutOfBoundsException.
        return LoggedIn.login(mobile, password).getEntities().get(0).getUserName();
    }

    /** A post by the logged-in user at the device's place, sent as the send screen sends it; returns its id. */
    static String post(String text, boolean anonymous) throws Exception {
        JinlinBroadcast broadcast = new JinlinBroadcast();
        Page page = new Page();
        page.setContent(text);
        page.setBackgroundColor(0xFF64C15E);
        broadcast.addPage(page);
        // A non-anonymous post carries no Actor at all; one is attached only to mark the post
        // anonymous.
        if (anonymous) {
            Actor actor = new Actor();
            actor.setIsAnonymous(true);
            broadcast.setActor(actor);
        }
        broadcast.setAddress("1 Guanghua Road, Chaoyang");
        // Longitude comes first, then latitude: 116.4595 equals Users.LNG and 39.9135 equals
        // Users.LAT.
        broadcast.setLocation(new ArrayList<Double>(Arrays.asList(116.4595, 39.9135)));
        // The id is read from the first broadcast in the response to the update call.
        return JinlinApi.updateBroadcast(broadcast, RuntimeEnvironment.getApplication()).getBroadcastList().get(0).getUuid();
    }

    /** A comment (vent) by the logged-in user in the middle of a post, sent as the comment screen sends it. */
    static void comment(String uuid, String text) throws Exception {
        VentEntity vent = new VentEntity();
        vent.setContent(text);
        vent.setTucao_X(0.5f);
        vent.setTucao_Y(0.5f);
        vent.setActor(new VentActorEntity());
        JinlinApi.postVent(vent, uuid, RuntimeEnvironment.getApplication());
    }

    /** The logged-in user's posts as the server holds them, newest first. */
    static List<JinlinBroadcast> myPosts() throws Exception {
        return JinlinApi.fetchBroadcastPage(true, 15, 0, "down", RuntimeEnvironment.getApplication()).getBroadcastList();
    }

    /** A post as the server holds it. */
    static JinlinBroadcast onServer(String uuid) throws Exception {
        // get(0) throws when the server returns no broadcast for that uuid.
        return JinlinApi.fetchBroadcastById(RuntimeEnvironment.getApplication(), uuid).getBroadcastList().get(0);
    }

    /** Collects a post for the logged-in user on the server (the app has no call that does it). */
    static void collect(String uuid) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.neighbors.example/activities/collect").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Needs a stored login; with no one logged in, getMe() has no token to give.
        c.setRequestProperty("Authorization", "Bearer " + JinlinUserEntity.getMe().getAccessToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"post_id\":\"" + uuid + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the calling test, and the status code goes into the
        // message.
        if (c.getResponseCode() != 200) {
            throw new IllegalStateException("collect: HTTP " + c.getResponseCode());
        }
    }

    /** The app started (the user logged in before) and on its posts tab. */
    static Phone postsTab() throws Exception {
        // The posts tab opens only when a login is already stored; the 3000 ms wait lets the
        // launch activities settle first.
        return new Phone().launch().wait(3000).act("tap buzz_radio");
    }

    /** From the posts tab, the send screen. */
    static Phone sendScreen() throws Exception {
        return postsTab().act("tap topbar_right_imagebtn").act("tap pop_fabu_layout").wait(1500);
    }

    /** From the posts tab, the list's first post in its detail. */
    static Phone firstPost() throws Exception {
        return postsTab().act("tap topbar_left_imagebtn").wait(1500).act("item listView 0").wait(1500);
    }

    /** The text of the first shown view with that id. */
    static String text(Phone phone, String id) {
        // Throws ClassCastException when the first view with that id is not a TextView.
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** The text of a view in row n of a list, as its adapter draws it. */
    static String rowText(ListView list, int n, int id) {
        // Passing null as the convertView makes the adapter build a fresh row, so this works even
        // for rows that are not on screen.
        View row = list.getAdapter().getView(n, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
