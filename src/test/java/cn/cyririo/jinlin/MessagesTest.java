/*
 * Tests of the messages tab. Some tests use ChatUsers to make other users send chats and comments,
 * wait until the EMChatManager and CommentMessageDao unread counts reach the expected value, and
 * then read row texts and the tab badge through Phone. noticeReadOnceStaysRead needs no screen: it
 * works on CommentMessageDao directly with notices built by notice(). A null from rowText or badge
 * is taken to mean that no count is shown.
 */
package cn.cyririo.jinlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.widget.ListView;

import cn.cyririo.jinlin.activity.MessageActivity;
import cn.cyririo.jinlin.chat.easemob.ChatActivity;
import cn.cyririo.jinlin.database.CommentMessageDao;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.PushNotification;
import cn.cyririo.jinlin.utils.UserPrefs;

import com.cyririo.jinlin.R;
import com.easemob.chat.EMChatManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The messages tab: conversations and comment notices, unread counts, order, clearing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesTest {

    @Test
    public void neighboursMessageShowsUnreadUntilRead() throws Exception {
        Phone phone = new ChatUsers.Talk("1380800010", "hello alice").phone;
        assertEquals(MessageActivity.class, phone.top().getClass());
        assertEquals("Bob", ChatUsers.rowText(phone, "list_view", 0, R.id.nick));
        assertEquals("hello alice", ChatUsers.rowText(phone, "list_view", 0, R.id.content));
        // One unread message gives "1" on the row; opening the chat and going back must clear both
        // the row count and the badge.
        assertEquals("1", ChatUsers.rowText(phone, "list_view", 0, R.id.unread_count));
        phone.act("item list_view 0");
        assertEquals(ChatActivity.class, phone.top().getClass());
        phone.act("back");
        assertNull(ChatUsers.rowText(phone, "list_view", 0, R.id.unread_count));
        assertNull(ChatUsers.badge(phone));
    }

    /** Rows newest first; a deleted conversation takes its unread away; clearing marks chats and notices read. */
    @Test
    public void orderDeleteAndClearUnread() throws Exception {
        ChatUsers carl = ChatUsers.signUp("13808000111", "Carl");
        ChatUsers dave = ChatUsers.signUp("13808000112", "Dave");
        ChatUsers bob = ChatUsers.signUp("13808000113", "Bob");
        ChatUsers alice = ChatUsers.logIn("13808000114", "Alice");
        String post = alice.post("lost cat");
        Phone phone = new Phone().launch().wait(2500);
        carl.say(alice, "from carl");
        // Each send is awaited before the next one, so the arrival order is fixed: Carl, then
        // Dave's comment, then Bob twice. Newest first, that gives the row order checked below.
        ChatUsers.waitFor(phone, () -> EMChatManager.getInstance().getUnreadMsgsCount() == 1);
        dave.comment(post, "seen it");
        ChatUsers.waitFor(phone, () -> CommentMessageDao.getInstance().getUnreadCount() == 1);
        bob.say(alice, "from bob 1");
        bob.say(alice, "from bob 2");
        ChatUsers.waitFor(phone, () -> EMChatManager.getInstance().getUnreadMsgsCount() == 3);
        phone.act("tap message_radio");
        // In front, a comment notice only sounds and shows in the list.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getAllNotifications().isEmpty());
        assertEquals(Arrays.asList("Bob", "Dave 点评了你的留言", "Carl"), Arrays.asList(
                nick(phone, 0), nick(phone, 1), nick(phone, 2)));
        assertEquals(Arrays.asList("2", "1", "1"), Arrays.asList(unread(phone, 0), unread(phone, 1), unread(phone, 2)));
        // The badge is the sum of the rows: 2 + 1 + 1 = 4.
        assertEquals("4", ChatUsers.badge(phone));

        // Long-pressing row 2 (Carl) and choosing the first dialog item deletes that conversation.
        // That leaves 2 rows and a badge of 4 − 1 = 3.
        phone.act("hold list_view 2");
        phone.act("item select_dialog_listview 0");
        assertEquals(2, ((ListView) phone.find("list_view")).getCount());
        assertEquals("3", ChatUsers.badge(phone));

        // The right button, then the dialog's cancel button, must mark both the chats and the
        // comment notices read, in both stores.
        phone.act("tap right_btn");
        phone.act("tap dialog_cancle_btn");
        assertNull(unread(phone, 0));
        assertNull(unread(phone, 1));
        assertNull(ChatUsers.badge(phone));
        assertEquals(0, EMChatManager.getInstance().getUnreadMsgsCount());
        assertEquals(0, CommentMessageDao.getInstance().getUnreadCount());

        // With nothing unread, the same button shows a toast with its own view, so the text is
        // read from that view's id.
        phone.act("tap right_btn");
        assertEquals("暂时没有未读消息", ((android.widget.TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.new_data_toast_message)).getText().toString());
    }

    /** A notice read once stays read when the server sends it again; it is kept once. */
    @Test
    public void noticeReadOnceStaysRead() {
        JinlinUserEntity me = new JinlinUserEntity();
        me.setUserName("reader1");
        // The notices below belong to "reader1", the same name as the saved login user.
        UserPrefs.saveLoginUser(RuntimeEnvironment.getApplication(), "token", me);
        CommentMessageDao dao = CommentMessageDao.getInstance();
        dao.saveAll(Arrays.asList(notice("p1"), notice("p2")));
        assertEquals(2, dao.getUnreadCount());
        PushNotification read = notice("p1");
        read.setIsRead("1");
        // p1 is marked read by update2, using a fresh entity with isRead "1".
        dao.update2(read);
        // Saving p1 again as unread, whether through saveAll or save, must not reset its read
        // state.
        dao.saveAll(Arrays.asList(notice("p1")));
        assertEquals("1", dao.getReadState("p1"));
        dao.save(notice("p1")); // as the push receiver stores a notice
        assertEquals("1", dao.getReadState("p1"));
        // Only p2 is still unread, and p1 is stored once, so there are 2 rows in all.
        assertEquals(1, dao.getUnreadCount());
        assertEquals(2, dao.getAll().size());
    }

    /**
     * Notices differ only in pushId; type, owner and created time are the same, so duplicates are
     * told apart by pushId alone.
     */
    private static PushNotification notice(String pushId) {
        PushNotification n = new PushNotification();
        n.setPushId(pushId);
        n.setType("comment");
        n.setBelongToUsername("reader1");
        n.setCreated(1000);
        return n;
    }

    private static String nick(Phone phone, int row) {
        return ChatUsers.rowText(phone, "list_view", row, R.id.nick);
    }

    private static String unread(Phone phone, int row) {
        return ChatUsers.rowText(phone, "list_view", row, R.id.unread_count);
    }
}
