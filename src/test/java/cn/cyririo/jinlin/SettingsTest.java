/*
 * Robolectric tests of the settings screens: the new-message switches, feedback, the update check
 * and the about screen's music. Each test registers a new user before driving a Phone. The
 * new-message settings are read back after the app is launched again and are also checked through
 * SharedPrefsStore. The notice test shows that NotificationHelper's sound and vibration flags
 * follow those switches.
 */
package cn.cyririo.jinlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.cyririo.jinlin.activity.AboutActivity;
import cn.cyririo.jinlin.activity.FeedBackActivity;
import cn.cyririo.jinlin.activity.NewsWarnActivity;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.prefs.SharedPrefsStore;
import cn.cyririo.jinlin.receiver.NotificationHelper;

import com.cyririo.jinlin.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Settings: new-message settings, feedback, the update check, about. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    /** The new-message settings screen, which no other screen opens. */
    private static Phone newsWarn() {
        Phone phone = new Phone().launch().wait(2500);
        // Started by hand from the top activity of a fresh launch, then given 300 ms to show.
        phone.top().startActivity(new Intent(phone.top(), NewsWarnActivity.class));
        return phone.wait(300);
    }

    private static boolean checked(Phone phone, String id) {
        return ((CompoundButton) phone.find(id)).isChecked();
    }

    @Test
    public void newMessageSettingsStayAfterRestart() throws Exception {
        LoggedIn.register("13729000001", "老周");
        Phone phone = newsWarn();
        // Both switches start on for a new user.
        assertTrue(checked(phone, "mute_toggle"));
        assertTrue(checked(phone, "vibrator_toggle"));
        // One tap on each switch flips all three, so warn goes on while mute and vibrate go off.
        phone.act("tap warn_toggle").act("tap mute_toggle").act("tap vibrator_toggle");

        // A new launch reads the switches again from storage.
        phone = newsWarn();
        assertFalse(checked(phone, "mute_toggle"));
        assertFalse(checked(phone, "vibrator_toggle"));
        // The default passed is false, so a true result shows the value was actually stored.
        assertTrue(SharedPrefsStore.getInstance().loadBoolean(phone.top(), "warn", false));
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        LoggedIn.register("13729000002", "老吴");
        Phone phone = new Phone().launch().wait(2500).act("tap myself_radio").act("tap myItem4")
                .act("tap feedback_linearlayout");
        // Save stays disabled while the feedback text is empty.
        assertFalse(phone.find("1").isEnabled());
        phone.act("type setting_editCount 希望多办邻里活动 13729000002").act("tap 1").wait(1000);
        // Sending closes the feedback screen.
        assertTrue(phone.top().getClass() != FeedBackActivity.class);
        // The server log path comes from the jinlin.server.log system property, or
        // target/server.log when that is unset.
        String log = new String(Files.readAllBytes(new File(System.getProperty("jinlin.server.log", "target/server.log")).toPath()),
                StandardCharsets.UTF_8);
        // The log line joins the logged-in user's name with the exact text typed.
        assertTrue(log.contains("advice from " + JinlinUserEntity.getMe().getUserName() + ": 希望多办邻里活动 13729000002"));
    }

    @Test
    public void updateCheckAnswersNoUpdate() throws Exception {
        LoggedIn.register("13729000003", "老郑");
        Phone phone = new Phone().launch().wait(2500).act("tap myself_radio");
        // A gone iv_version means the version row shows no new-version mark.
        assertEquals(View.GONE, phone.find("myItem5").findViewById(R.id.iv_version).getVisibility());
        phone.act("tap myItem5");
        // The toast uses a custom view, so its text is read from new_data_toast_message.
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.new_data_toast_message);
        assertEquals("当前已是最新版本", toast.getText().toString());
    }

    /** The notice sound and vibration follow the new-message settings (mute and vibrate on at first). */
    @Test
    public void noticeFollowsMuteAndVibrate() throws Exception {
        LoggedIn.register("13729000004", "老冯");
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.showNotification("有人评论了你", context);
        // Both calls post with id 1, so the second replaces the first and getNotification(1)
        // always reads the newest one.
        int defaults = shadowOf(manager).getNotification(1).defaults;
        // Masked to the sound and vibrate bits: with mute and vibrate on, only DEFAULT_VIBRATE is
        // set. After both toggles are tapped, only DEFAULT_SOUND is set.
        assertEquals(Notification.DEFAULT_VIBRATE, defaults & (Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE));

        newsWarn().act("tap mute_toggle").act("tap vibrator_toggle");
        NotificationHelper.showNotification("有人评论了你", context);
        defaults = shadowOf(manager).getNotification(1).defaults;
        assertEquals(Notification.DEFAULT_SOUND, defaults & (Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE));
    }

    @Test
    public void aboutMusicPlaysAndPauses() throws Exception {
        LoggedIn.register("13729000005", "老陈");
        final List<MediaPlayer> players = new ArrayList<>();
        // The listener records every MediaPlayer created from here on, so the test can check how
        // many there are and their state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Phone phone = new Phone().launch().wait(2500).act("tap myself_radio").act("tap myItem4")
                .act("tap about_linearlayout").act("tap checkbox");
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        phone.act("tap checkbox");
        assertFalse(players.get(0).isPlaying());
        // This taps the view whose id is "back", not the system back key.
        phone.act("tap back");
        assertTrue(phone.top().getClass() != AboutActivity.class);
    }
}
