/*
 * Robolectric tests of the tab frame. Each test restarts the server and logs a user in with Users
 * or LoggedIn. It then checks that each tab button opens its activity, that the "+" menu lists the
 * add-friend channels, and that back needs two presses to leave the app. One test sends a chat
 * message with a raw HTTP request and waits for the unread badge.
 */
package cn.cyririo.jinlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.cyririo.jinlin.activity.AddNeighorborActivity;
import cn.cyririo.jinlin.activity.BaiduGeoSearchActivity;
import cn.cyririo.jinlin.activity.BroadcaseMapActivity;
import cn.cyririo.jinlin.activity.JinlinActivity;
import cn.cyririo.jinlin.activity.MessageActivity;
import cn.cyririo.jinlin.activity.MyAboutFragment;

import com.cyririo.jinlin.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The tab frame: the four tab buttons, the "+" menu, back on a tab, the unread count. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabFrameTest {

    /**
     * Reads the top bar's centre title, which tells the tabs apart.
     */
    private static String title(Phone phone) {
        return ((TextView) phone.find("topbar_center_textview")).getText().toString();
    }

    /** The map tab's 搜索, on its first open, searches around the map's centre (where the phone is). */
    @Test
    public void mapTabSearchWorksOnItsFirstOpen() throws Exception {
        Users.freshStart();
        LoggedIn.register("13800000890", "Me");
        Phone phone = new Phone().launch().wait(2500).act("tap buzz_radio").act("tap 搜索");
        assertEquals(BaiduGeoSearchActivity.class, phone.top().getClass());
        // A known place name gives results and an unknown one gives none, so the search runs on
        // the first open.
        phone.wait(200).act("type city_search_edittext chaoyang").wait(200);
        assertFalse(CommunityTest.texts(phone, "listView", R.id.house_city).isEmpty());
        phone.act("type city_search_edittext nowhere").wait(200);
        assertTrue(CommunityTest.texts(phone, "listView", R.id.house_city).isEmpty());
    }

    @Test
    public void eachTabButtonOpensItsTabAndTheNeighboursTabComesBackToTheFront() throws Exception {
        Users.freshStart();
        // Users.user leaves the app logged in as this user with no extra profile fields.
        Users.user("13800000700", "Me", "M", Users.LAT, Users.LNG, null);
        Phone phone = new Phone().launch().wait(3000);
        // Kept so the neighbours tab can later be checked to be the same instance.
        Activity neighbours = phone.top();
        assertTrue(neighbours instanceof JinlinActivity);
        phone.act("tap buzz_radio").wait(300);
        assertTrue(phone.top() instanceof BroadcaseMapActivity);
        assertEquals("留言", title(phone));
        assertTrue(phone.find("buzz_radio").isSelected());
        phone.act("tap message_radio").wait(300);
        assertTrue(phone.top() instanceof MessageActivity);
        assertEquals("忽略未读", ((TextView) phone.find("right_btn")).getText().toString());
        phone.act("tap myself_radio").wait(300);
        assertTrue(phone.top() instanceof MyAboutFragment);
        assertEquals("我的", title(phone));
        phone.act("tap jinlin_radio");
        // assertSame shows the neighbours activity is brought back to the front, not created
        // again.
        assertSame(neighbours, phone.top());
        assertEquals("近邻", title(phone));
    }

    @Test
    public void thePlusMenuOffersTheAddFriendChannels() throws Exception {
        Users.freshStart();
        Users.user("13800000710", "Me", "M", Users.LAT, Users.LNG, null);
        Phone phone = new Phone().launch().wait(3000);
        phone.act("tap topbar_right_imagebtn").act("tap pop_add_layout");
        assertTrue(phone.top() instanceof AddNeighorborActivity);
        // The channels must appear in this exact order in the list.
        assertEquals(Arrays.asList("通过QQ好友添加", "通过微信好友添加", "通过QQ空间添加", "通过朋友圈添加", "通过新浪微博添加",
                "通过手机通讯录添加"), Users.texts(phone.find("add_neighbor_listview"), "carrer_textview"));
    }

    @Test
    public void backOnATabAsksOnceThenLeavesTheApp() throws Exception {
        Users.freshStart();
        Users.user("13800000720", "Me", "M", Users.LAT, Users.LNG, null);
        Phone phone = new Phone().launch().wait(3000);
        phone.act("back");
        assertTrue(phone.top() instanceof JinlinActivity);
        // The first back stays on the tab and only shows the exit hint.
        assertEquals("再点一次退出程序", ShadowToast.getTextOfLatestToast());
        phone.act("back");
        // A null top means no activity is left, so the app has been left.
        assertNull(phone.top());
    }

    @Test
    public void aNewChatMessageShowsTheUnreadCountOnTheMessagesTab() throws Exception {
        Users.freshStart();
        // The sender is made first and "me" last; each Users.user call logs in as its user, so the
        // app ends up as "me".
        String other = Users.user("13800000731", "Sender", "F", 39.9137, 116.4597, null);
        String me = Users.user("13800000730", "Me", "M", Users.LAT, Users.LNG, null);
        Phone phone = new Phone().launch().wait(3000);
        assertTrue(phone.find("unread_count").getVisibility() != View.VISIBLE);
        // The message is sent straight to the server from the sender to "me", outside the app.
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.neighbors.example/chat/send").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"from\":\"" + other + "\",\"to\":\"" + me + "\",\"type\":\"TXT\",\"text\":\"hello\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        // Waits for the message to reach the app before checking the badge.
        phone.wait(3000);
        assertTrue(phone.find("unread_count").isShown());
        // A single message shows a count of "1".
        assertEquals("1", ((TextView) phone.find("unread_count")).getText().toString());
    }
}
