/*
 * Robolectric tests of the user's own profile. Each test registers a new mobile with
 * LoggedIn.register and drives a Phone through the profile screens, saving each change with the
 * view whose id is "1". It then checks the stored values through LoggedIn.onServer. Most tests log
 * in again afterwards and reopen the screens, to show the values are read back from the server and
 * not kept from the edit.
 */
package cn.cyririo.jinlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyririo.jinlin.activity.PersonalActivity;
import cn.cyririo.jinlin.activity.PersonalSexActivity;
import cn.cyririo.jinlin.activity.TagExpertActivity;
import cn.cyririo.jinlin.domain.JinlinUserInfoEntity;
import cn.cyririo.jinlin.widget.ContextInfo;

import com.cyririo.jinlin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** My profile: each change is stored by the server and shown again after a new login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    /**
     * Throws ClassCastException when the view found is not a TextView.
     */
    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /**
     * Launches the app, waits 2500 ms for the tab frame, then opens the "me" tab.
     */
    private static Phone meTab(String mobile) throws Exception {
        return new Phone().launch().wait(2500).act("tap myself_radio");
    }

    @Test
    public void profileChangeSurvivesNewLogin() throws Exception {
        LoggedIn.register("13719000001", "老王");
        // Two edits in a row, each saved with "tap 1": the nick is typed, then the career at list
        // position 2 is picked.
        Phone phone = meTab("13719000001").act("tap myItem1").act("tap personal_nick")
                .act("type setting_editCount 王大哥").act("tap 1").wait(500)
                .act("tap personal_career").act("item career_listview 2").act("tap 1").wait(500);
        // Only the nick is checked on the server here; the career is checked on screen after the
        // new login.
        assertEquals("王大哥", LoggedIn.onServer("13719000001").getNick());

        // The new login replaces the stored one, so the screens below must load the profile again.
        LoggedIn.login("13719000001");
        phone = meTab("13719000001");
        // The first row of the "me" tab shows the nick in its tv_desc view.
        assertEquals("王大哥", ((TextView) phone.find("myItem1").findViewById(R.id.tv_desc)).getText().toString());
        phone.act("tap myItem1");
        assertEquals("王大哥", text(phone, "personal_iwant_setting"));
        // Career list position 2, picked above, reads back as this label.
        assertEquals("商业/服务业/个人经营", text(phone, "personal_career_setting_tv"));
    }

    @Test
    public void sexChangesOnlyOnce() throws Exception {
        LoggedIn.register("13719000002", "小李");
        Phone phone = meTab("13719000002").act("tap myItem1").act("tap personal_sex")
                .act("tap femal_relativelayout").act("tap dialog_sure_btn").act("tap 1").wait(500);
        assertEquals("女", text(phone, "personal_sex_setting_tv"));
        JinlinUserInfoEntity user = LoggedIn.onServer("13719000002");
        assertEquals("F", user.getSex());
        // After one change the server allows no more sex changes.
        assertEquals(0, (int) user.getCanUpdateSexCount());

        // A second tap on the sex row leaves PersonalActivity on top, so no sex screen opens.
        phone.act("tap personal_sex");
        assertEquals(PersonalActivity.class, phone.top().getClass());
        LoggedIn.login("13719000002");
        phone = meTab("13719000002").act("tap myItem1").act("tap personal_sex");
        assertEquals(PersonalActivity.class, phone.top().getClass());
        // opened records every activity started, so this proves the sex screen was never opened
        // after the new login, not just that it closed.
        assertFalse(phone.opened.contains(PersonalSexActivity.class));
    }

    @Test
    public void nickKeepsTwoToEightCharactersWithoutSpaces() throws Exception {
        LoggedIn.register("13719000003", "阿明");
        Phone phone = meTab("13719000003").act("tap myItem1").act("tap personal_nick");
        Button save = (Button) phone.find("1");
        // Each case holds the typed text and the expected enabled state of the save button. "王"
        // has one character, so save is disabled; " a b " has two characters once its spaces are
        // dropped, so save is enabled; eight characters is the upper limit and still enabled;
        // three spaces leave nothing, so save is disabled.
        for (String[] c : new String[][] {{"王", "false"}, {" a b ", "true"}, {"一二三四五六七八", "true"},
                {"   ", "false"}}) {
            phone.act("type setting_editCount " + c[0]);
            // The typed text is the assertion message, so a failure names the case that failed.
            assertEquals(c[0], Boolean.parseBoolean(c[1]), save.isEnabled());
        }
    }

    @Test
    public void avatarIsCroppedUploadedAndShown() throws Exception {
        LoggedIn.register("13719000004", "小张");
        // Picks an image in the chooser, then confirms the crop; the wait gives the upload time to
        // finish.
        Phone phone = meTab("13719000004").act("tap myItem1").act("tap personsal_info")
                .act("tap select_botton_view").act("tap crop_confirm_btn").wait(1500);
        String avatar = LoggedIn.onServer("13719000004").getAvatar_url();
        // The URL is the assertion message, so a failure shows what the server stored.
        assertTrue(avatar, avatar.startsWith("http://images.example/"));

        // Goes back to the "me" tab and waits for the avatar to load into the first row's image.
        phone.act("back").wait(1500);
        assertNotNull(((ImageView) phone.find("myItem1").findViewById(R.id.iv_log)).getDrawable());
    }

    @Test
    public void expertTagsAndOpenMobileAreSavedAndPreselected() throws Exception {
        LoggedIn.register("13719000005", "小赵");
        // Grid positions 1, 2 and 3 map to the tags tag202, tag103 and tag304 asserted below;
        // mobile_toggle turns the open-mobile flag on.
        meTab("13719000005").act("tap myItem2").act("item server_gridview 1").act("item like_gridview 2")
                .act("item interest_gridview 3").act("tap mobile_toggle").act("tap 1").wait(500);
        JinlinUserInfoEntity user = LoggedIn.onServer("13719000005");
        assertEquals("tag202", user.getTagServer());
        assertEquals("tag103", user.getTagLive());
        assertEquals("tag304", user.getTaghoroscope());
        assertTrue(user.isMobile_open());

        LoggedIn.login("13719000005");
        Phone phone = meTab("13719000005").act("tap myItem2");
        // After the new login the toggle starts checked, because the server's value is
        // preselected.
        assertTrue(((CompoundButton) phone.find("mobile_toggle")).isChecked());
    }

    @Test
    public void iWantIsSavedAndHighlightedAgain() throws Exception {
        LoggedIn.register("13719000006", "小钱");
        new Phone().launch().wait(2500).act("tap topbar_right_imagebtn").act("tap pop_iwant_layout")
                .act("item list_want 3").act("tap 1").wait(500);
        assertEquals("tag_04", LoggedIn.onServer("13719000006").getiWant().getTag());

        LoggedIn.login("13719000006");
        Phone phone = new Phone().launch().wait(2500).act("tap topbar_right_imagebtn").act("tap pop_iwant_layout");
        android.widget.GridView grid = (android.widget.GridView) phone.find("list_want");
        // Child 3 is the same grid position chosen before the new login.
        ImageView icon = (ImageView) grid.getChildAt(3).findViewById(R.id.iv_iwant);
        // getCreatedFromResId shows which drawable resource the icon was built from, here the
        // highlighted icon for tag 04.
        assertEquals(R.drawable.iwant_04_highlight, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** The older tag screen, which nothing opens any more: it sends the tapped tag, or the one it was given. */
    @Test
    public void olderTagScreenSendsTheTappedTag() throws Exception {
        LoggedIn.register("13719000007", "小孙");
        Phone phone = new Phone().launch().wait(2500);
        // Started by hand from the top activity, because no screen opens it.
        phone.top().startActivity(new Intent(phone.top(), TagExpertActivity.class));
        phone.wait(300).act("tap rl_like1");
        // The first child of rl_container1 holds the tags; child 2 is clicked directly, since it
        // is a ContextInfo and not a view with an id.
        android.view.ViewGroup tags = (android.view.ViewGroup) ((android.view.ViewGroup) phone.find("rl_container1")).getChildAt(0);
        ((ContextInfo) tags.getChildAt(2)).performClick();
        phone.act("tap 1").wait(500);
        JinlinUserInfoEntity user = LoggedIn.onServer("13719000007");
        assertEquals("tag103", user.getTagLive());
        // A tag that was not chosen is stored as an empty string, not null.
        assertEquals("", user.getTagServer());
    }
}
