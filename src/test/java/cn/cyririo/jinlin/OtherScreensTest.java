/*
 * Opens screens that the app itself never starts, by calling startActivity on the main activity
 * and letting Phone pick the intent up. Each screen is checked for its content, then left with
 * back or its own button, so the main activity is top again at the end. The second test posts
 * through the older send screen and reads the stored post back through PostsUser to check its text
 * and location.
 */
package cn.cyririo.jinlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.cyririo.jinlin.activity.CopyOfCommonListActivity;
import cn.cyririo.jinlin.activity.SendBroadcastActivity;
import cn.cyririo.jinlin.activity.TestActivity;
import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.chat.easemob.AlertDialog;
import cn.cyririo.jinlin.chat.easemob.ContextMenu;
import cn.cyririo.jinlin.dialog.TestDialog;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;

import com.easemob.chat.EMMessage;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The first commit's screens that nothing opens any more open without a crash. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherScreensTest {

    /**
     * startActivity only records the intent; wait lets Phone's follow open the screen and give its
     * loading 500 ms.
     */
    private static Phone open(Phone phone, Intent intent) {
        phone.top().startActivity(intent);
        return phone.wait(500);
    }

    @Test
    public void otherScreensOpen() throws Exception {
        // A registered account lets launch reach the main screen.
        LoggedIn.register("13739000001", "老何");
        Phone phone = new Phone().launch().wait(2500);
        Activity main = phone.top();

        open(phone, new Intent(main, TestActivity.class));
        ListView list = ((PullToRefreshListView) phone.find("pull_to_refresh_listview")).getRefreshableView();
        // The pull-to-refresh header wraps the adapter in a HeaderViewListAdapter, so the rows are
        // counted on the wrapped adapter.
        assertEquals(16, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        phone.act("back");

        open(phone, new Intent(main, CopyOfCommonListActivity.class));
        assertEquals(CopyOfCommonListActivity.class, phone.top().getClass());
        assertEquals("邻居", ((TextView) phone.find("title_string")).getText().toString());
        phone.act("back");

        open(phone, new Intent(main, TestDialog.class));
        assertEquals("这是内容体", ((TextView) phone.find("dialog_content_view")).getText().toString());
        View content = phone.find("dialog_content_view");
        // The sure button must hide the dialog's content view.
        phone.act("tap dialog_sure_btn");
        assertFalse(content.isShown());
        phone.act("back");

        // The app's AlertDialog activity shows its msg extra; cancel=true is passed with it.
        open(phone, new Intent(main, AlertDialog.class).putExtra("msg", "删除这条消息？").putExtra("cancel", true));
        assertEquals("删除这条消息？", ((TextView) phone.find("alert_message")).getText().toString());
        // btn_ok closes the screen, so no back follows.
        phone.act("tap btn_ok");

        // ContextMenu is given a text message's type as its ordinal.
        open(phone, new Intent(main, ContextMenu.class).putExtra("type", EMMessage.Type.TXT.ordinal()));
        assertEquals(ContextMenu.class, phone.top().getClass());
        phone.act("back");
        assertEquals(main, phone.top());
    }

    /** The older send screen names no place: the post stands where its writer is. */
    @Test
    public void olderSendScreenPosts() throws Exception {
        LoggedIn.register("13739000002", "老于");
        Phone phone = new Phone().launch().wait(2500);
        // where the phone is now, as the main screen reports it (on the app's first launch only)
        JinlinApi.reportLocation(RuntimeEnvironment.getApplication(), "39.9135", "116.4595", "建国门外");
        Activity main = phone.top();
        // Opens the screen by its simple name, types into the content field and taps the view
        // numbered 1, since an all-digit name is taken as the id itself.
        phone.act("open SendBroadcastActivity").act("type content 楼下的花开了").act("tap 1");
        // Polls for up to 100 × 100 ms = 10 s until the screen has closed.
        for (int i = 0; i < 100 && phone.top() instanceof SendBroadcastActivity; i++) {
            phone.wait(100);
        }
        assertEquals(main, phone.top()); // it closes once the server took the post
        JinlinBroadcast post = PostsUser.myPosts().get(0);
        assertEquals("楼下的花开了", post.getPages().get(0).getContent());
        // The stored location is longitude first, then latitude, the same values that were
        // reported.
        assertEquals(Arrays.asList(116.4595, 39.9135), post.getLocation());
    }
}
