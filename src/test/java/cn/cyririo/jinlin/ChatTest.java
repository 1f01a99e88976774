/*
 * Drives the chat screen from start to finish under Robolectric. Each test builds a
 * ChatUsers.Talk, in which Bob signs up, the app logs in as Alice, Bob sends texts and the
 * messages tab opens, and then the test opens the first conversation with "item list_view 0". What
 * the app sent is checked where the server keeps it, through inbox, which reads Bob's messages as
 * a fastjson array. What the app shows is read from the rows of the list. Each test uses its own
 * mobile prefix (1380800020 to 1380800022), so its two users are fresh accounts.
 */
package cn.cyririo.jinlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import cn.cyririo.jinlin.chat.easemob.ChatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyririo.jinlin.R;
import com.easemob.chat.EMChatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Chat with a neighbour: text both ways, pictures and voice, copy and delete, sending again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest {

    @Test
    public void replyReachesTheNeighbour() throws Exception {
        ChatUsers.Talk talk = new ChatUsers.Talk("1380800020", "hello alice");
        // Opening row 0 of the conversation list must land on ChatActivity, and the next line
        // checks that before anything is typed.
        Phone phone = talk.phone.act("item list_view 0");
        assertEquals(ChatActivity.class, phone.top().getClass());
        phone.act("type et_sendmessage hello bob").act("tap btn_send");
        // Sending runs in the background, so Bob's inbox is polled until it holds one message;
        // waitFor gives up quietly after ten seconds, and getJSONObject(0) is then what fails.
        ChatUsers.waitFor(phone, () -> inbox(talk.bob).size() == 1);
        JSONObject reply = inbox(talk.bob).getJSONObject(0);
        assertEquals(talk.alice.name(), reply.getString("from"));
        assertEquals("hello bob", reply.getString("text"));
        // The app attaches the sender's nickname as a message attribute, the same shape that say
        // builds for Bob's side.
        assertEquals("Alice", reply.getJSONObject("attributes").getString("nickname"));
        // Rows are in arrival order: Bob's text is row 0 and Alice's reply is row 1.
        assertEquals("hello alice", ChatUsers.rowText(phone, "list", 0, R.id.tv_chatcontent));
        assertEquals("hello bob", ChatUsers.rowText(phone, "list", 1, R.id.tv_chatcontent));
    }

    /** A picture (gallery, camera) goes up as the message's file; a voice that came shows its length and plays; copy and delete act on their row. */
    @Test
    public void pictureVoiceCopyAndDelete() throws Exception {
        // Two texts arrive first, so they take rows 0 and 1, the picture becomes row 2 and the
        // later voice message row 3.
        ChatUsers.Talk talk = new ChatUsers.Talk("1380800021", "first", "second");
        Phone phone = talk.phone.act("item list_view 0");
        phone.act("tap btn_more").act("tap btn_picture");
        ChatUsers.waitFor(phone, () -> inbox(talk.bob).size() == 1);
        JSONObject picture = inbox(talk.bob).getJSONObject(0);
        assertEquals("IMAGE", picture.getString("type"));
        assertEquals("Alice", picture.getJSONObject("attributes").getString("nickname"));
        // The stored picture's url must start with the image host's path, then this message's id
        // and an underscore, which ties the uploaded file to this message.
        assertTrue(picture.getString("url").startsWith("http://images.example/" + picture.getString("msgId") + "_"));

        // As Bob, uploads a tiny body that begins with the AMR header, then reuses the returned
        // url in a VOICE message of length 3, posted straight to chat/send.
        String voice = JSON.parseObject(ChatUsers.call("POST", "http://images.example/upload?name=v_" + talk.bob.name() + ".amr",
                "#!AMR\n", null)).getString("url");
        ChatUsers.call("POST", ChatUsers.API + "chat/send", "{\"from\":\"" + talk.bob.name() + "\",\"to\":\"" + talk.alice.name()
                + "\",\"type\":\"VOICE\",\"url\":\"" + voice + "\",\"length\":3}", null);
        // Four rows: the two texts, Alice's picture and the voice.
        ChatUsers.waitFor(phone, () -> ((ListView) phone.find("list")).getCount() == 4);
        // The voice row shows its length field, 3, followed by a double quote.
        assertEquals("3\"", ChatUsers.rowText(phone, "list", 3, R.id.tv_length));
        phone.act("tap ll_voice");
        // Playback is judged by the absence of any toast, so a toast shown while playing fails the
        // test here.
        assertEquals(0, ShadowToast.shownToastCount());

        // Holding a row opens its actions; copying row 1 must put the second text on the system
        // clipboard.
        phone.act("hold list 1").act("tap copy");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("second", clipboard.getText().toString());
        // Deleting row 0 removes "first", so the count drops from 4 to 3 and "second" moves up to
        // row 0.
        phone.act("hold list 0").act("tap delete");
        assertEquals(3, ((ListView) phone.find("list")).getCount());
        assertEquals("second", ChatUsers.rowText(phone, "list", 0, R.id.tv_chatcontent));
        // The camera path is checked only by the type of the second message that Bob receives.
        phone.act("tap btn_take_picture");
        ChatUsers.waitFor(phone, () -> inbox(talk.bob).size() == 2);
        assertEquals("IMAGE", inbox(talk.bob).getJSONObject(1).getString("type"));
    }

    /** A message that could not be sent shows its failure and goes once its sending again is confirmed. */
    @Test
    public void failedMessageIsSentAgain() throws Exception {
        ChatUsers.Talk talk = new ChatUsers.Talk("1380800022", "hi");
        Phone phone = talk.phone.act("item list_view 0");
        // Logging the chat client out makes the next send fail without reaching the server.
        EMChatManager.getInstance().logout();
        // A fixed wait instead of waitFor, because the failure shows only on the row and the inbox
        // stays empty.
        phone.act("type et_sendmessage are you there").act("tap btn_send").wait(500);
        // Row 1 is the unsent text, after Bob's "hi" at row 0; its status view must be shown.
        View failed = ((ListView) phone.find("list")).getChildAt(1).findViewById(R.id.msg_status);
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertTrue(inbox(talk.bob).isEmpty());

        // init2 is called again, as logIn calls it after a login, so the resend can reach the
        // server.
        JinlinAppContext.getInstance().getChatManager().init2();
        ((ListView) phone.find("list")).getChildAt(1).findViewById(R.id.msg_status).performClick();
        // Tapping the status view asks for confirmation; the short wait lets the dialog appear
        // before btn_ok is tapped.
        phone.wait(200).act("tap btn_ok");
        ChatUsers.waitFor(phone, () -> inbox(talk.bob).size() == 1);
        assertEquals("are you there", inbox(talk.bob).getJSONObject(0).getString("text"));
        // Once the resend has gone, the same row's status view is removed from layout.
        assertEquals(View.GONE, ((ListView) phone.find("list")).getChildAt(1).findViewById(R.id.msg_status).getVisibility());
    }

    /**
     * Parses the server's reply for that user and returns its messages array; a failing call or a
     * reply that can't be parsed becomes an unchecked IllegalStateException, so the helper can run
     * inside waitFor's lambda.
     */
    private static JSONArray inbox(ChatUsers user) {
        try {
            return JSON.parseObject(user.inbox()).getJSONArray("messages");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
