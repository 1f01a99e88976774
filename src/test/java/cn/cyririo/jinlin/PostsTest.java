/*
 * Exercises the main posts flows end to end under Robolectric: a post with a picture, a comment
 * and its reply, the older detail screen, collected posts, deleting one's own post, and sharing.
 * Each test logs in with its own number and seeds posts through PostsUser where the flow does not
 * start on the send screen. It then drives Phone by view ids or labels. The checks read both the
 * screens and the server's copy through PostsUser.myPosts and PostsUser.onServer, so text shown
 * but never stored still fails.
 */
package cn.cyririo.jinlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import cn.cyririo.jinlin.activity.BroadcaseMapActivity;
import cn.cyririo.jinlin.activity.CustomShareActivity;
import cn.cyririo.jinlin.activity.MyCollectBroadcastListActivity;
import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.domain.broadcast.Page;
import cn.cyririo.jinlin.domain.broadcast.VentEntity;

import com.cyririo.jinlin.R;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The posts' tabs, sending, a post's detail, my and collected posts, sharing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostsTest {

    @Test
    public void sentPostWithPictureShowsFirstOnTheMapAndInTheList() throws Exception {
        PostsUser.logIn("13900710001", "Sender");
        Phone phone = PostsUser.sendScreen();
        phone.act("type content Lost cat by the gate");
        // btn_select_picture opens the picker, select_botton_view picks, and crop_confirm_btn
        // accepts the crop; the waits let each screen open.
        phone.act("tap btn_select_picture");
        phone.act("tap select_botton_view");
        phone.wait(500).act("tap crop_confirm_btn");
        phone.wait(500).act("tap 发送");
        // The longer wait covers the picture's upload along with the post.
        phone.wait(3000);

        // After sending, the map screen is on top with the new post's text in liuyan_content;
        // topbar_left_imagebtn then leads to the list.
        assertEquals(BroadcaseMapActivity.class, phone.top().getClass());
        assertEquals("Lost cat by the gate", PostsUser.text(phone, "liuyan_content"));
        phone.act("tap topbar_left_imagebtn");
        phone.wait(2000);
        assertEquals("Lost cat by the gate", PostsUser.text(phone, "content"));

        Page page = PostsUser.myPosts().get(0).getPages().get(0);
        assertEquals("Lost cat by the gate", page.getContent());
        // Fetching the stored image URL and getting HTTP 200 shows the picture itself reached the
        // server, not just the text.
        HttpURLConnection picture = (HttpURLConnection) new URL(page.getImageUrl()).openConnection();
        assertEquals(200, picture.getResponseCode());
    }

    @Test
    public void commentAndReplyShowInTheDetailAndAreStored() throws Exception {
        PostsUser.logIn("13900710002", "Talker");
        String uuid = PostsUser.post("Who lost keys?", false);
        Phone phone = PostsUser.firstPost();
        phone.act("type et_comment Found them");
        // The first comment needs send_comment and then 发送. The reply below has its target set by
        // tapping row 2 and is sent by send_comment alone.
        phone.act("tap send_comment");
        phone.wait(500).act("tap 发送");
        phone.wait(1500).act("item broadcast_detail_listview 2");
        phone.act("type et_comment On the bench");
        phone.act("tap send_comment");
        phone.wait(1500);

        ListView list = (ListView) phone.find("broadcast_detail_listview");
        // Row 2 is the first comment, and row 3 shows its reply in the broadcastdetail_reply view.
        assertEquals("Found them", PostsUser.rowText(list, 2, R.id.content));
        assertTrue(PostsUser.rowText(list, 3, R.id.broadcastdetail_reply).contains("On the bench"));
        // On the server the reply is nested in the comment's reply list, not stored as a second
        // comment.
        VentEntity vent = PostsUser.onServer(uuid).getPages().get(0).getVents().get(0);
        assertEquals("Found them", vent.getContent());
        assertEquals("On the bench", vent.getReply().get(0).getReplyContext());
    }

    /** The older detail screen: send_comment places the comment's box, the title bar's 发送 sends it. */
    @Test
    public void olderDetailScreenSendsAComment() throws Exception {
        PostsUser.logIn("13900710006", "Critic");
        String uuid = PostsUser.post("Bike for sale", false);
        Phone phone = new Phone().launch().wait(3000);
        // The screen is opened by class name, with the post's uuid passed as input_data.
        phone.act("open BroadcastDetailActivity input_data=" + uuid).wait(1500);
        phone.act("type et_comment Still there").act("tap send_comment").wait(500).act("tap 发送").wait(1500);
        assertEquals("Still there", PostsUser.onServer(uuid).getPages().get(0).getVents().get(0).getContent());
    }

    @Test
    public void collectedPostShowsInMyCollectedPosts() throws Exception {
        PostsUser.logIn("13900710003", "Keeper");
        String uuid = PostsUser.post("Free sofa", false);
        PostsUser.collect(uuid);
        // The app is launched and given time to start before MyCollectBroadcastListActivity is
        // opened directly by intent.
        Phone phone = new Phone().launch().wait(3000);
        Context context = RuntimeEnvironment.getApplication();
        phone.start(new Intent(context, MyCollectBroadcastListActivity.class)).wait(1500);

        assertEquals("Free sofa", PostsUser.text(phone, "content"));
    }

    @Test
    public void deletedPostLeavesMyPosts() throws Exception {
        PostsUser.logIn("13900710004", "Tidy");
        String uuid = PostsUser.post("Old notice", false);
        Phone phone = new Phone().launch().wait(3000);
        // myself_radio opens the own tab, and myItem3 opens the list of one's own posts.
        phone.act("tap myself_radio");
        phone.act("tap myItem3");
        phone.wait(1500);
        assertEquals("Old notice", PostsUser.text(phone, "content"));
        // In this list, the share button's sheet leads through tencent_weibo_layout and then the
        // dialog's button1 to removing the post.
        phone.act("tap broadcast_share_btn");
        phone.act("tap tencent_weibo_layout");
        phone.act("tap button1");
        phone.wait(1500);

        // The list empties at once, and the server no longer lists the post.
        assertEquals(0, ((ListView) phone.find("listView")).getAdapter().getCount());
        assertTrue(PostsUser.myPosts().isEmpty());

        // Opened again (as from a notice), it shows the empty page.
        phone.act("open BroadcastDetailActivity input_data=" + uuid).wait(500);
        assertTrue(phone.find("broadcast_empty_layout").isShown());
    }

    @Test
    public void shareToWeiboReportsBack() throws Exception {
        PostsUser.logIn("13900710005", "Sharer");
        PostsUser.post("Street party", false);
        Phone phone = PostsUser.postsTab();
        // topbar_left_imagebtn opens the list, where the post's share button offers
        // sina_weibo_layout.
        phone.act("tap topbar_left_imagebtn");
        phone.wait(1500).act("tap broadcast_share_btn");
        phone.act("tap sina_weibo_layout");
        phone.wait(500);
        assertEquals(CustomShareActivity.class, phone.top().getClass());
        // The share screen's text is filled in from the post's content.
        assertTrue(PostsUser.text(phone, "custom_share_edit").contains("Street party"));
        phone.act("tap 发布");
        phone.wait(500);

        assertFalse(phone.top() instanceof CustomShareActivity); // shared: the share screen closes
    }
}
