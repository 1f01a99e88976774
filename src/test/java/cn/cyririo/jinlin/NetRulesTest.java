/*
 * Calls JinlinApi, NetUtil, AvatarUploader and JsonDataPersistence directly, without an activity,
 * against JinlinServer started before each test. The tests check how expired tokens, error
 * statuses and non-JSON bodies are turned into exceptions, and that the JSON stores read back what
 * they wrote. Accounts come from LoggedIn with mobiles from newMobile, so tests in one JVM don't
 * share an account. Logins are counted from the server's log file before and after a call.
 */
package cn.cyririo.jinlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.api.ResponseParser;
import cn.cyririo.jinlin.domain.JinlinLoginEntity;
import cn.cyririo.jinlin.domain.JinlinRegister;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcastListResponse;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.ConnectionException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.net.NetUtil;
import cn.cyririo.jinlin.net.RequestParams;
import cn.cyririo.jinlin.persistence.JsonDataPersistence;
import cn.cyririo.jinlin.utils.Md5Util;
import cn.cyririo.jinlin.utils.UserPrefs;

import com.alibaba.fastjson.JSON;
import com.cloud.upload.AvatarUploader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.JinlinServer;

/** The rules of the data layer that the jobs rest on, through JinlinApi and NetUtil against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetRulesTest {

    /**
     * Shared by every caller of newMobile and only changed inside it, which is synchronized.
     */
    private static int serial;
    private Context context;

    @Before
    public void setUp() {
        JinlinServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    /** A mobile number no other test of this JVM uses. */
    static synchronized String newMobile() {
        // Four digits of the clock and four of the serial: with the clock ending in 4321 and
        // serial 1 this gives 13743210001. Two numbers repeat only after 10000 calls in one JVM.
        return String.format("137%04d%04d", System.currentTimeMillis() % 10000, ++serial);
    }

    /** Makes an account through the app's calls: an SMS code for the mobile, then register with it. */
    static void register(Context context, String mobile, String password) throws Exception {
        // The password goes as its md5, and the nick ends with the mobile's last four digits, i.e.
        // the serial part.
        LoggedIn.signUp(new JinlinRegister(mobile, Md5Util.md5(password), null, null, null, "邻居" + mobile.substring(7), "F", null));
    }

    /** Makes an account and logs it in as the login screen does (token, user and login kept). */
    static void registerAndLogin(Context context, String mobile, String password) throws Exception {
        register(context, mobile, password);
        LoggedIn.login(mobile, Md5Util.md5(password));
    }

    /**
     * Counts successful login lines in target/server.log. Callers only compare counts before and
     * after, so lines from earlier tests don't matter.
     */
    private static int logins() throws Exception {
        int n = 0;
        for (String line : Files.readAllLines(new File("target/server.log").toPath(), StandardCharsets.UTF_8)) {
            n += line.startsWith("POST api.neighbors.example/login -> 200") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void staleTokenLogsInAgainOnceThenRetries() throws Exception {
        String mobile = newMobile();
        registerAndLogin(context, mobile, "abc123");
        String token = JinlinUserEntity.getMe().getAccessToken();

        // After the tokens expire, one call must log in exactly once more and then go through,
        // leaving a new token.
        JinlinServer.expireTokens();
        int before = logins();
        JinlinApi.reportLocation(context, "39.9", "116.4", "somewhere");
        assertEquals(before + 1, logins());
        assertNotEquals(token, JinlinUserEntity.getMe().getAccessToken());

        // A second expiry on a GET behaves the same: the call still returns the user, after one
        // more login.
        JinlinServer.expireTokens();
        assertEquals(mobile, JinlinApi.fetchUserInfo(context, mobile).getMobile());
        assertEquals(before + 2, logins());

        // with nobody logged in there is nobody to log in again as: the 401 stays
        UserPrefs.clearLoginUser(context);
        // With the login user cleared, the call must end in ResultException and the login count
        // must not move.
        try {
            JinlinApi.fetchReadMessages(context);
            fail("a call that needs a user went through without one");
        } catch (ResultException expected) {
            assertEquals(before + 2, logins());
        }
    }

    @Test
    public void badRequestAndNotFoundBecomeAppExceptions() throws Exception {
        String mobile = newMobile();
        registerAndLogin(context, mobile, "abc123");
        // A wrong password gives an AppException itself, not a subclass, whose message starts with
        // the status name and holds the body's error code.
        try {
            JinlinApi.login(new JinlinLoginEntity("password", mobile, Md5Util.md5("wrong1")), context);
            fail("a wrong password logged in");
        } catch (AppException e) {
            assertSame(AppException.class, e.getClass());
            assertTrue(e.getMessage(), e.getMessage().startsWith("SC_BAD_REQUEST:") && e.getMessage().contains("invalid_grant"));
        }
        // A 404 on a GET arrives as ConnectionException, while the POST's 404 below is a plain
        // AppException carrying the status line.
        try {
            JinlinApi.fetchUserInfo(context, "nobody-" + mobile);
            fail("an unknown user was found");
        } catch (ConnectionException expected) {
            // a GET's 404
        }
        try {
            JinlinApi.postVent(ventTo("no-such-post"), "no-such-post", context);
            fail("a vent to an unknown post went through");
        } catch (AppException e) {
            assertEquals("404 NOT FOUND", e.getMessage());
        }
    }

    /**
     * A minimal vent: content and an empty actor.
     */
    private static cn.cyririo.jinlin.domain.broadcast.VentEntity ventTo(String post) {
        cn.cyririo.jinlin.domain.broadcast.VentEntity vent = new cn.cyririo.jinlin.domain.broadcast.VentEntity();
        vent.setContent("hello");
        vent.setActor(new cn.cyririo.jinlin.domain.broadcast.VentActorEntity());
        return vent;
    }

    @Test
    public void unparsableAnswerBecomesAppException() throws Exception {
        // An HTML body is uploaded so that the GET below gets a successful answer whose text is no
        // JSON.
        File text = File.createTempFile("notjson", ".txt");
        Files.write(text.toPath(), "<html>not json</html>".getBytes(StandardCharsets.UTF_8));
        boolean[] done = new boolean[1];
        // The upload reports through a callback; the loop idles the main looper for up to 200 × 25
        // ms = 5 s until the callback's ok flag is set.
        AvatarUploader.getInstance().upload("avatar", text.getPath(), text.getName(), (ok, key) -> done[0] = ok);
        for (int i = 0; i < 200 && !done[0]; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done[0]);
        RequestParams params = new RequestParams();
        // The uploaded file's name on the image host serves the HTML back.
        params.url = "http://images.example/" + text.getName();
        params.parser = new ResponseParser<Object>() {
            @Override
            public Object parse(String body) {
                // fastjson throws on the HTML, and NetUtil must turn that into a plain
                // AppException.
                return JSON.parseObject(body);
            }
        };
        try {
            NetUtil.doGet(params, new org.apache.http.message.BasicHeader[0], context);
            fail("a page that is no JSON was parsed");
        } catch (AppException e) {
            assertSame(AppException.class, e.getClass());
        }
    }

    @Test
    public void jsonPersistenceReadsBackWhatItWrote() throws Exception {
        registerAndLogin(context, newMobile(), "abc123");
        JinlinBroadcast post = new JinlinBroadcast();
        post.setUuid("p-1");
        post.setAddress("南门小区");
        JinlinBroadcastListResponse list = new JinlinBroadcastListResponse();
        list.setBroadcastList(new ArrayList<>(Arrays.asList(post)));
        list.setCursor("15");
        JsonDataPersistence persistence = new JsonDataPersistence();

        // A cache round trip keeps the cursor and the nested post list with its non-ASCII text.
        persistence.saveToCache(list, "index");
        JinlinBroadcastListResponse back = persistence.loadFromCache("index", JinlinBroadcastListResponse.class);
        assertEquals("15", back.getCursor());
        assertEquals("南门小区", back.getBroadcastList().get(0).getAddress());

        // The files store is written under the same name that the cache store is read with below.
        persistence.saveToFiles(post, "p-1");
        assertEquals("p-1", persistence.loadFromFiles("p-1", JinlinBroadcast.class).getUuid());
        // the two stores are apart, and a name never written reads as null
        assertNull(persistence.loadFromCache("p-1", JinlinBroadcast.class));
        assertNull(persistence.loadFromCache("never-written", JinlinBroadcast.class));
    }
}
