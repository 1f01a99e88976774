package cn.cyririo.jinlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import cn.cyririo.jinlin.activity.AppSettingActivity;
import cn.cyririo.jinlin.activity.BindPhoneActivity;
import cn.cyririo.jinlin.activity.BroadcastOverviewActivity;
import cn.cyririo.jinlin.activity.JinlinActivity;
import cn.cyririo.jinlin.activity.ProtocolActivity;
import cn.cyririo.jinlin.activity.ResetNewPasswordActivity;
import cn.cyririo.jinlin.activity.VerifyActivity;
import cn.cyririo.jinlin.activity.WelcomeActivity;
import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinLoginEntity;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.JinlinUserInfoEntity;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.utils.Md5Util;
import cn.cyririo.jinlin.utils.UserPrefs;

import com.cyririo.jinlin.R;

import java.io.InputStream;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.JinlinServer;

/** Register, log in and out, reset a forgotten password, bind a phone, change the password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

    private Context context;

    @Before
    public void setUp() {
        // The server is started here as well as in Phone.launch, so tests that register or log in
        // through the API before launching a Phone already have a server to talk to.
        JinlinServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    /** Lets the phone run until the condition holds (background calls take real time). */
    static void await(Phone phone, String what, BooleanSupplier condition) {
        // The condition is checked before each wait, so a state that already holds costs nothing.
        // The limit is 300 calls of wait(100), about 30 s of main-looper time, and each call also
        // follows newly started activities.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            phone.wait(100);
        }
        // The condition is checked once more so that a timeout fails with what was awaited and the
        // current top activity, for example "waited in vain for VerifyActivity on ...".
        assertTrue("waited in vain for " + what + " on " + phone.top(), condition.getAsBoolean());
    }

    /** On the register screen: an avatar from the gallery, the nick, sex 男, the mobile and abc123; then the code is sent. */
    static void fillInRegistration(Phone phone, String nick, String mobile) throws Exception {
        // "sex_linearlayout/commom_et" uses Phone.find's parent/child form to reach the commom_et
        // view inside sex_linearlayout. Each type action replaces the field's whole text.
        phone.act("tap regist_head").act("tap select_top_view").act("tap crop_confirm_btn")
                .act("type nick_linearlayout " + nick).act("tap sex_linearlayout/commom_et").act("tap select_top_view")
                .act("tap dialog_sure_btn").act("type mobile_linearlayout " + mobile)
                .act("type password_linearlayout abc123").act("tap regist_btn").act("tap dialog_cancle_btn");
        // The code request runs in the background, so callers would otherwise type the code while
        // the register screen is still on top.
        await(phone, VerifyActivity.class);
    }

    static void await(Phone phone, Class<?> screen) {
        // isInstance also accepts subclasses of the screen; the simple name only appears in the
        // failure message.
        await(phone, screen.getSimpleName(), () -> screen.isInstance(phone.top()));
    }

    static String text(Phone phone, String id) {
        // Phone.find throws AssertionError when no view matches, so a missing view fails the test
        // here rather than returning null.
        return ((TextView) phone.find(id)).getText().toString();
    }

    /**
     * Checks a password by calling the login API directly, with no screen involved. Any
     * AppException counts as a rejection, so a server-side failure would also read as false.
     */
    private static boolean logsIn(Context context, String mobile, String password) {
        try {
            JinlinApi.login(new JinlinLoginEntity("password", mobile, Md5Util.md5(password)), context);
            return true;
        } catch (AppException e) {
            return false;
        }
    }

    @Test
    public void registerWithAvatarThenLoggedIn() throws Exception {
        String mobile = NetRulesTest.newMobile();
        Phone phone = new Phone().launch().wait(2500);
        phone.act("tap register_btn").act("tap protocol_tv");
        // Checks that the agreement screen opens and shows its text, then back returns to the
        // register screen before the form is filled in.
        assertTrue(phone.top() instanceof ProtocolActivity);
        assertTrue(text(phone, "protocol_tv").startsWith("Jinlin user agreement"));
        phone.act("back");
        fillInRegistration(phone, "小明", mobile);
        phone.act("type verify_code_et " + JinlinServer.smsCode(mobile)).act("tap verify_next_btn");
        await(phone, JinlinActivity.class);

        JinlinUserInfoEntity user = JinlinApi.fetchUserInfo(context, mobile);
        assertEquals("小明", user.getNick());
        // Choosing 男 in the sex dialog must arrive on the server as "M".
        assertEquals("M", user.getSex());
        try (InputStream avatar = new URL(user.getAvatar_url()).openStream()) {
            // Reading a first byte (not -1) shows that the uploaded avatar can actually be fetched
            // from its URL.
            assertTrue(avatar.read() >= 0);
        }
        assertEquals(mobile, JinlinUserEntity.getMe().getMobile());
        // The chat login can finish after JinlinActivity is already shown, so it is awaited rather
        // than asserted at once.
        await(phone, "the chat login", () -> UserPrefs.isChatLoggedIn(context));
    }

    @Test
    public void logInAfterAWrongPasswordThenLogOut() throws Exception {
        String mobile = NetRulesTest.newMobile();
        NetRulesTest.register(context, mobile, "abc123");
        Phone phone = new Phone().launch().wait(2500);
        phone.act("tap login_btn").act("type login_accout " + mobile).act("type login_password wrong99")
                .act("tap login_btn");
        // The wrong-password login runs in the background, so the test polls for the dialog;
        // hasView turns "not there yet" into false.
        await(phone, "the error", () -> hasView(phone, "dialog_content_view"));
        // The message is compared with the resource string, so the assertion follows the app's own
        // text for that error.
        assertEquals(context.getString(R.string.accout_error), text(phone, "dialog_content_view"));
        // Typing the password again replaces the whole field, so "wrong99" does not remain in
        // front of "abc123".
        phone.act("tap dialog_sure_btn").act("type login_password abc123").act("tap login_btn");
        await(phone, JinlinActivity.class);
        assertEquals(mobile, JinlinUserEntity.getMe().getMobile());

        phone.act("tap myself_radio").act("tap myItem4").act("tap sige_out_linearlayout").act("tap select_botton_view");
        assertTrue(phone.top() instanceof WelcomeActivity);
        // After signing out, no current user must remain in memory.
        assertNull(JinlinUserEntity.getMe());
    }

    /**
     * find may fall back to a hidden view, so isShown is what decides. Its AssertionError for "no
     * such view" becomes false so that await can keep polling.
     */
    static boolean hasView(Phone phone, String id) {
        try {
            return phone.find(id).isShown();
        } catch (AssertionError e) {
            return false;
        }
    }

    @Test
    public void resetAForgottenPasswordBySms() throws Exception {
        String mobile = NetRulesTest.newMobile();
        NetRulesTest.register(context, mobile, "abc123");
        Phone phone = new Phone().launch().wait(2500);
        phone.act("tap login_btn").act("tap find_password_btn").act("type find_mobile_linearlayout " + mobile)
                .act("tap find_next_step_btn");
        await(phone, "the confirm dialog", () -> hasView(phone, "dialog_cancle_btn"));
        phone.act("tap dialog_cancle_btn");
        await(phone, VerifyActivity.class);
        phone.act("type verify_code_et " + JinlinServer.smsCode(mobile)).act("tap verify_next_btn");
        await(phone, ResetNewPasswordActivity.class);
        phone.act("type set_password_layout xyz789").act("tap finish_login_step_btn");
        await(phone, JinlinActivity.class);

        // Checking both the new and the old password shows the reset replaced the password rather
        // than adding one.
        assertTrue(logsIn(context, mobile, "xyz789"));
        assertFalse(logsIn(context, mobile, "abc123"));
    }

    @Test
    public void bindAPhoneWhenAnSmsBringsTheCode() throws Exception {
        // the server's account from before mobiles were verified (100100001, abc123)
        String mobile = NetRulesTest.newMobile();
        Phone phone = new Phone().launch().wait(2500);
        phone.act("tap login_btn").act("type login_accout 100100001").act("type login_password abc123")
                .act("tap login_btn");
        // This older account has no verified mobile, and logging in with it is expected to lead to
        // the bind screen.
        await(phone, BindPhoneActivity.class);
        phone.act("type bind_mobile_linearlayout " + mobile).act("tap bind_next_step_btn").act("tap dialog_cancle_btn");
        // The SMS text below embeds the code, so the server must have issued it first.
        await(phone, "the SMS code", () -> JinlinServer.smsCode(mobile) != null);
        // The sms action sends an ordered SMS_RECEIVED broadcast carrying a PDU of this text.
        phone.wait(500).act("sms 10690000 【近邻】欢迎使用近邻，您的验证码：" + JinlinServer.smsCode(mobile) + "；请勿告诉他人。");
        assertTrue(phone.top() instanceof VerifyActivity);
        // Nothing was typed, so the filled-in field shows that the app took the code from the SMS
        // itself.
        assertEquals(JinlinServer.smsCode(mobile), text(phone, "verify_code_et"));
        phone.act("tap verify_next_btn");
        await(phone, BroadcastOverviewActivity.class);

        // Looking the user up by the new mobile returns the old username, so the mobile was bound
        // to that existing account.
        assertEquals("100100001", JinlinApi.fetchUserInfo(context, mobile).getUsername());
    }

    @Test
    public void changeThePasswordInTheSettings() throws Exception {
        String mobile = NetRulesTest.newMobile();
        NetRulesTest.registerAndLogin(context, mobile, "abc123");
        Phone phone = new Phone().launch();
        // The user is already logged in, so the app goes straight to JinlinActivity; it is awaited
        // instead of waiting a fixed time.
        await(phone, JinlinActivity.class);
        phone.act("tap myself_radio").act("tap myItem4").act("tap change_passwrod_linearlayout")
                .act("type original_password abc123").act("type new_password def456").act("tap 1");
        await(phone, AppSettingActivity.class);

        assertTrue(logsIn(context, mobile, "def456"));
        assertFalse(logsIn(context, mobile, "abc123"));
    }

    @Test
    public void setTheAccount() throws Exception {
        String mobile = NetRulesTest.newMobile();
        // For example, mobile "13912345678" gives "ming12345678": the prefix plus the mobile from
        // its fourth character on.
        String account = "ming" + mobile.substring(3);
        NetRulesTest.registerAndLogin(context, mobile, "abc123");
        Phone phone = new Phone().launch();
        await(phone, JinlinActivity.class);
        // no screen of the app opens it any more: the driver's "open", as a shell's "am start"
        phone.act("open SetJinlinAccountAcvitivity MaxLength=20").act("type setjinlinaccount_counter " + account)
                .act("tap 1").act("tap dialog_cancle_btn");
        await(phone, JinlinActivity.class);

        // The account must now be both the in-memory user id and a key that the server resolves
        // back to this mobile.
        assertEquals(account, JinlinUserEntity.getMe().getUserId());
        assertEquals(mobile, JinlinApi.fetchUserInfo(context, account).getMobile());
    }
}
