/*
 * Robolectric tests of push notices. One test has Bob post and moves the app to the background,
 * then has Alice comment on the post. It then checks the single notification, that it opens the
 * messages list, and that the row opens the post's detail. The other test round-trips every
 * Message$Type through its description.
 */
package cn.cyririo.jinlin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import cn.cyririo.jinlin.activity.MessageActivity;
import cn.cyririo.jinlin.activity.NBBroadcastDetailActivity;
import cn.cyririo.jinlin.domain.Message$Type;

import com.cyririo.jinlin.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push notices: a comment on my post arrives in the background, is shown, and opens the post. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest {

    @Test
    public void commentNoticeOpensThePost() throws Exception {
        ChatUsers alice = ChatUsers.signUp("13808000301", "Alice");
        // Alice is only signed up; Bob logs in last, so the app runs as Bob and receives the
        // notice.
        ChatUsers bob = ChatUsers.logIn("13808000302", "Bob");
        String post = bob.post("my lost cat");
        Phone phone = new Phone().launch().wait(2500);
        // Pressing home before the comment means the notice must come while the app is in the
        // background.
        phone.act("home");
        alice.comment(post, "seen it");
        ShadowNotificationManager notices = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        // Polls until the first notification appears, rather than waiting a fixed time.
        ChatUsers.waitFor(phone, () -> !notices.getAllNotifications().isEmpty());
        List<Notification> shown = notices.getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Alice点评了你的留言：seen it", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        phone.act("notice");
        assertEquals(MessageActivity.class, phone.top().getClass());
        // Row 0 of the messages list shows both the comment text and the post's text.
        assertEquals("seen it", ChatUsers.rowText(phone, "list_view", 0, R.id.content));
        assertEquals("my lost cat", ChatUsers.rowText(phone, "list_view", 0, R.id.activity_thumb_content));
        phone.act("item list_view 0");
        assertEquals(NBBroadcastDetailActivity.class, phone.top().getClass());
        // The detail screen receives the post's id in the "input_data" extra.
        assertEquals(post, phone.top().getIntent().getStringExtra("input_data"));
    }

    /** The notice types, as their descriptions are read back (in any case; anything else is unknown). */
    @Test
    public void noticeTypes() {
        for (Message$Type type : Message$Type.values()) {
            // The descriptions are upper-cased here, so each one must still map back to its type
            // regardless of case.
            assertEquals(type, Message$Type.fromDescription(type.getDescription().toUpperCase()));
        }
        assertEquals(Message$Type.COMMENT, Message$Type.fromDescription("Comment"));
        assertEquals(Message$Type.UNKNOWN, Message$Type.fromDescription("reply"));
        assertEquals(Message$Type.UNKNOWN, Message$Type.fromDescription(""));
    }
}
