/*
 * Drives the posts' screens end to end under Robolectric through the Phone and PostsUser helpers.
 * It checks paging on the map tab, the anonymous flag, where a reply goes, and the text counters
 * with their send buttons. Each test logs in with its own number and seeds posts or comments
 * through PostsUser. It then acts on the screen by view id or label and checks both the views and
 * what the server kept. Waits after each action let replies arrive before the asserts read
 * adapters and texts.
 */
package cn.cyririo.jinlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.cyririo.jinlin.activity.AnonymousActivity;
import cn.cyririo.jinlin.activity.NBSendCommentActivity;
import cn.cyririo.jinlin.baselistview.NBBaseAdapter;
import cn.cyririo.jinlin.baselistviewitem.NBBroadCastMapItem;
import cn.cyririo.jinlin.baselistviewitem.NBBroadcastMapFootItem;
import cn.cyririo.jinlin.baselistviewitem.NBJinlinLoadingItem;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.domain.broadcast.VentActorEntity;
import cn.cyririo.jinlin.domain.broadcast.VentEntity;
import cn.cyririo.jinlin.widget.NBListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.JinlinServer;

/** The rules the posts' screens rest on: paging, the anonymous flag, the reply target, the text counters. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostRulesTest {

    /** The map tab asks for the next page while the server gives a cursor, then shows its foot. */
    @Test
    public void mapTabPagesWithTheServersCursor() throws Exception {
        JinlinServer.stop();
        PostsUser.logIn("13900720001", "Pager");
        // Sixteen posts are one more than the first page shows, so the second page holds exactly
        // one post.
        for (int i = 1; i <= 16; i++) {
            PostsUser.post("Post " + i, false);
        }
        Phone phone = PostsUser.postsTab().wait(1500);
        NBListView list = (NBListView) phone.find("listView");
        NBBaseAdapter rows = (NBBaseAdapter) list.getAdapter();
        // The 16 posts give 15 map rows on the first page, plus one loading row at its end that
        // marks more to come.
        assertEquals(15, count(rows, NBBroadCastMapItem.class));
        assertEquals(1, count(rows, NBJinlinLoadingItem.class));

        // A first visible row of 0 with a visible count equal to the total puts the last row on
        // screen. The idle state that follows is what starts the next page's load, so the two
        // calls must come in this order.
        list.onScroll(list, 0, rows.getCount(), rows.getCount());
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        phone.wait(1500);

        assertEquals(16, count(rows, NBBroadCastMapItem.class));
        // Posts come newest first, so the oldest, "Post 1", is the last map row, just above the
        // foot row.
        assertEquals("Post 1", ((NBBroadCastMapItem) rows.getItem(rows.getCount() - 2)).getmJinlinBroadcast().getPages().get(0).getContent());
        // With no further page, the loading row is gone and the foot takes the last place.
        assertEquals(0, count(rows, NBJinlinLoadingItem.class));
        assertTrue(rows.getItem(rows.getCount() - 1) instanceof NBBroadcastMapFootItem);
    }

    /** An anonymous post and comment keep their author from others; the author's own are shown by name. */
    @Test
    public void anonymousFlagHidesTheAuthor() throws Exception {
        PostsUser.logIn("13900720002", "Shy");
        Phone phone = PostsUser.sendScreen();
        // The anonymous toggle is tapped before 发送, so the post is sent with the flag set.
        phone.act("type content Who plays piano at night");
        phone.act("tap is_anonymous");
        phone.act("tap 发送");
        phone.wait(2000).act("tap topbar_left_imagebtn");
        phone.wait(1500).act("item listView 0");
        phone.wait(1500);
        // An anonymous post's detail shows this fixed text in place of the author's address.
        assertEquals("来自潘多拉星球", PostsUser.text(phone, "user_address"));
        phone.act("type et_comment Me");
        phone.act("tap isAnonymousButton");
        phone.act("tap send_comment");
        // A new comment takes send_comment and then 发送 on the next screen.
        phone.wait(500).act("tap 发送");
        phone.wait(1500).act("tap user_avator");

        assertEquals(AnonymousActivity.class, phone.top().getClass());
        JinlinBroadcast post = PostsUser.myPosts().get(0);
        assertTrue(post.getActor().getIsAnonymous());
        assertNotEquals("Shy", post.getActor().getNickName());
        // A comment carries its own anonymous flag and nickname on VentActorEntity, separate from
        // the post's actor.
        VentActorEntity commenter = post.getPages().get(0).getVents().get(0).getActor();
        assertTrue(commenter.isAnonymous());
        assertNotEquals("Shy", commenter.getNick());
    }

    /** A reply goes to the comment tapped; a touch on the list turns the box back to commenting. */
    @Test
    public void replyGoesToTheTappedComment() throws Exception {
        PostsUser.logIn("13900720003", "Answerer");
        String uuid = PostsUser.post("Bike for sale", false);
        PostsUser.comment(uuid, "How much?");
        PostsUser.comment(uuid, "Which colour?");
        Phone phone = PostsUser.firstPost();
        // In the detail list, rows 2 and 3 hold the first and second comments, so row 3 is "Which
        // colour?". The hint names its author, who here is the logged-in user.
        phone.act("item broadcast_detail_listview 3");
        assertEquals("@Answerer", ((TextView) phone.find("et_comment")).getHint().toString());
        phone.act("type et_comment Red");
        phone.act("tap send_comment");
        phone.wait(1500);

        List<VentEntity> vents = PostsUser.onServer(uuid).getPages().get(0).getVents();
        // The reply landed under the second comment (index 1), leaving the first with none.
        assertTrue(vents.get(0).getReply().isEmpty());
        assertEquals("Red", vents.get(1).getReply().get(0).getReplyContext());
        phone.act("item broadcast_detail_listview 2");
        // A single ACTION_DOWN at (1, 1) on the list drops the reply target just chosen by tapping
        // row 2.
        phone.find("broadcast_detail_listview").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertNotEquals("@Answerer", ((TextView) phone.find("et_comment")).getHint().toString());
        phone.act("type et_comment Still there?");
        phone.act("tap send_comment");
        // With no reply target, send_comment opens NBSendCommentActivity instead of sending at
        // once as a reply does.
        assertEquals(NBSendCommentActivity.class, phone.top().getClass());
    }

    /** The send screen counts down from 140, stops the text at 100 and sends only words; so does the comment box. */
    @Test
    public void textCountersAndSendButtons() throws Exception {
        PostsUser.logIn("13900720004", "Counter");
        PostsUser.post("Counted", false);
        Phone phone = PostsUser.sendScreen();
        assertEquals("140", PostsUser.text(phone, "character_counter"));
        assertFalse(phone.find("发送").isEnabled());
        // The text is three spaces, so the counter falls from 140 to 137, yet the button stays off
        // because blank text is not sendable.
        phone.act("type content    ");
        assertEquals("137", PostsUser.text(phone, "character_counter"));
        assertFalse(phone.find("发送").isEnabled());
        // The 150 characters are clipped to 100, so the counter shows 140 − 100 = 40.
        phone.act("type content " + "x".repeat(150));
        assertEquals(100, ((TextView) phone.find("content")).length());
        assertEquals("40", PostsUser.text(phone, "character_counter"));
        assertTrue(phone.find("发送").isEnabled());
        // Leaving the send screen returns to the list, where row 0 is the "Counted" post made
        // above; its detail holds the comment box.
        phone.act("back");
        phone.wait(500).act("tap topbar_left_imagebtn");
        phone.wait(1500).act("item listView 0");
        phone.wait(1500);
        assertFalse(phone.find("send_comment").isEnabled());
        // A single space keeps send_comment off, as blank content does on the send screen.
        phone.act("type et_comment  ");
        assertFalse(phone.find("send_comment").isEnabled());
        phone.act("type et_comment ok");
        assertTrue(phone.find("send_comment").isEnabled());
    }

    /**
     * Scans every position and counts the rows whose item is an instance of type, subclasses
     * included.
     */
    private static int count(NBBaseAdapter rows, Class<?> type) {
        int n = 0;
        for (int i = 0; i < rows.getCount(); i++) {
            n += type.isInstance(rows.getItem(i)) ? 1 : 0;
        }
        return n;
    }
}
