/*
 * Robolectric tests that drive the account screens with Phone's text commands against a local
 * JinlinServer, and assert which message resource each wrong input produces. Each test first
 * prepares accounts directly through NetRulesTest or JinlinApi, then launches the app, acts, and
 * waits with the polling helpers of AccountJobsTest. Messages are compared with context.getString
 * of the resource, so the assertions follow changes to the resource text.
 */
package cn.cyririo.jinlin;

import static cn.cyririo.jinlin.AccountJobsTest.await;
import static cn.cyririo.jinlin.AccountJobsTest.hasView;
import static cn.cyririo.jinlin.AccountJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import cn.cyririo.jinlin.activity.FindPasswordActivity;
import cn.cyririo.jinlin.activity.JinlinActivity;
import cn.cyririo.jinlin.activity.RegistActivity;
import cn.cyririo.jinlin.activity.ResetNewPasswordActivity;
import cn.cyririo.jinlin.activity.ResetPasswordActivity;
import cn.cyririo.jinlin.activity.SetJinlinAccountAcvitivity;
import cn.cyririo.jinlin.activity.VerifyActivity;
import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinVerificationCode;

import com.cyririo.jinlin.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.JinlinServer;

/** The checks the account screens make before they call the server, and the server's answers they show. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountChecksTest {

    private Context context;

    @Before
    public void setUp() {
        // Started before every test so that the tests can read the SMS codes it issues.
        JinlinServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    /** Taps the button and expects the dialog with that message, then closes it. */
    private void expect(Phone phone, String button, int message) throws Exception {
        // The helper waits for the dialog instead of checking at once, because some messages come
        // only after a background call. Tapping dialog_sure_btn then closes the dialog, so the
        // next step starts with none open.
        phone.act("tap " + button);
        await(phone, "a message", () -> hasView(phone, "dialog_content_view"));
        assertEquals(context.getString(message), text(phone, "dialog_content_view"));
        phone.act("tap dialog_sure_btn");
    }

    @Test
    public void registerChecksEachFieldInTurnAndARegisteredMobile() throws Exception {
        String taken = NetRulesTest.newMobile();
        NetRulesTest.register(context, taken, "abc123");
        // The 2.5s wait lets the start screen settle before the first tap.
        Phone phone = new Phone().launch().wait(2500);
        phone.act("tap register_btn").act("type nick_linearlayout 小");
        // Fields are checked from top to bottom and only the first failure is reported. With nick
        // "小" typed but no avatar, the avatar message comes first.
        expect(phone, "regist_btn", R.string.avator_need);
        phone.act("tap regist_head").act("tap select_botton_view")
                .act("tap crop_confirm_btn");
        // A one-character nick still counts as missing: "小" gives nick_need, while "小明" passes.
        expect(phone, "regist_btn", R.string.nick_need);
        phone.act("type nick_linearlayout 小明");
        expect(phone, "regist_btn", R.string.sex_need);
        phone.act("tap sex_linearlayout/commom_et").act("tap select_botton_view").act("tap dialog_sure_btn");
        // The mobile is checked before the password, and an empty mobile gets the illegal-number
        // message.
        expect(phone, "regist_btn", R.string.mobile_lllegal);
        phone.act("type mobile_linearlayout " + taken);
        expect(phone, "regist_btn", R.string.password_need);
        // once every field is filled in, the forms are checked
        phone.act("type mobile_linearlayout 12345678901").act("type password_linearlayout abc");
        // 12345678901 has eleven digits yet is rejected, while the registered number passes, so
        // the format rule is more than the length.
        expect(phone, "regist_btn", R.string.mobile_lllegal);
        phone.act("type mobile_linearlayout " + taken);
        // "abc" gives password_need, so a three-character password is treated as missing.
        expect(phone, "regist_btn", R.string.password_need);
        // dialog_cancle_btn on the confirm dialog goes on with the request. The server then
        // reports the number as registered, and the screen stays on RegistActivity.
        phone.act("type password_linearlayout abc123").act("tap regist_btn").act("tap dialog_cancle_btn");
        await(phone, "a message", () -> hasView(phone, "dialog_content_view"));
        assertEquals(context.getString(R.string.mobile_registered), text(phone, "dialog_content_view"));
        assertTrue(phone.top() instanceof RegistActivity);
    }

    @Test
    public void findPasswordRejectsBadNumbersWrongCodesAndShortPasswords() throws Exception {
        String mobile = NetRulesTest.newMobile();
        NetRulesTest.register(context, mobile, "abc123");
        Phone phone = new Phone().launch().wait(2500);
        phone.act("tap login_btn").act("tap find_password_btn").act("type find_mobile_linearlayout 1234");
        // A four-digit number fails the format check. A well-formed but unregistered number then
        // gets mobile_unregistered, and the screen stays put.
        expect(phone, "find_next_step_btn", R.string.mobile_lllegal);
        phone.act("type find_mobile_linearlayout " + NetRulesTest.newMobile());
        expect(phone, "find_next_step_btn", R.string.mobile_unregistered);
        assertTrue(phone.top() instanceof FindPasswordActivity);

        phone.act("type find_mobile_linearlayout " + mobile).act("tap find_next_step_btn");
        await(phone, "the confirm dialog", () -> hasView(phone, "dialog_cancle_btn"));
        phone.act("tap dialog_cancle_btn");
        await(phone, VerifyActivity.class);
        String code = JinlinServer.smsCode(mobile);
        // Only the first digit is changed: '1' becomes '2' and anything else becomes '1'. The
        // typed code therefore always differs, so 4821 becomes 1821 and 1821 becomes 2821.
        phone.act("type verify_code_et " + (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        expect(phone, "verify_next_btn", R.string.verification_code_fail);
        assertTrue(phone.top() instanceof VerifyActivity);

        phone.act("type verify_code_et " + code).act("tap verify_next_btn");
        await(phone, ResetNewPasswordActivity.class);
        phone.act("type set_password_layout abc").act("tap finish_login_step_btn");
        // A three-character new password is refused on the screen with a message in
        // verifycode_fail_tv; verifycode_sure_btn closes it.
        assertTrue(text(phone, "verifycode_fail_tv").startsWith("邻，密码必须是6位"));
        phone.act("tap verifycode_sure_btn");
        assertTrue(phone.top() instanceof ResetNewPasswordActivity);

        // A new code was sent meanwhile: the server refuses the old one, and its answer shows.
        JinlinVerificationCode again = new JinlinVerificationCode();
        again.setMobile(mobile);
        JinlinApi.sendVerificationCode(again, context);
        // The toast count is taken before acting so that await can tell the new toast from older
        // ones. The new toast's text carries the server's error.
        int toasts = ShadowToast.shownToastCount();
        phone.act("type set_password_layout abc12345").act("tap finish_login_step_btn");
        await(phone, "the answer", () -> ShadowToast.shownToastCount() > toasts);
        assertTrue(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.new_data_toast_message))
                .getText().toString().contains("invalid_code"));
    }

    @Test
    public void changePasswordNeedsBothPasswordsAndTheRightOldOne() throws Exception {
        String mobile = NetRulesTest.newMobile();
        NetRulesTest.registerAndLogin(context, mobile, "abc123");
        Phone phone = new Phone().launch();
        await(phone, JinlinActivity.class);
        phone.act("tap myself_radio").act("tap myItem4").act("tap change_passwrod_linearlayout");
        // Tapping "1" submits the form, as in changeThePasswordInTheSettings. The original
        // password is checked first, then the new one.
        expect(phone, "1", R.string.mobile_input_original_need);
        phone.act("type original_password abc123");
        expect(phone, "1", R.string.mobile_input_new_need);
        phone.act("type new_password de");
        // A two-character new password gets the same message as an empty one.
        expect(phone, "1", R.string.mobile_input_new_need);
        phone.act("type original_password zzz999").act("type new_password def456");
        // With both fields well-formed, a wrong original password is reported and the screen
        // stays.
        expect(phone, "1", R.string.mobile_input_original_error);
        assertTrue(phone.top() instanceof ResetPasswordActivity);
    }

    @Test
    public void setTheAccountChecksTheTextAndATakenAccount() throws Exception {
        String other = NetRulesTest.newMobile();
        NetRulesTest.registerAndLogin(context, other, "abc123");
        JinlinApi.fetchUserById(context, "taken" + other.substring(5)); // the other user sets that account
        String mobile = NetRulesTest.newMobile();
        // This second registration is the logged-in user, so the account set for the first user is
        // already taken from its point of view.
        NetRulesTest.registerAndLogin(context, mobile, "abc123");
        Phone phone = new Phone().launch();
        await(phone, JinlinActivity.class);
        phone.act("open SetJinlinAccountAcvitivity MaxLength=20");
        // Each value is judged as it is typed: the message appears in toast_msg without a tap on
        // submit. A leading digit, a leading Chinese character and a later Chinese character give
        // three different messages.
        phone.act("type setjinlinaccount_counter 1abcdefg");
        assertEquals(context.getString(R.string.jinlinaccounterror_msg_one), text(phone, "toast_msg"));
        phone.act("type setjinlinaccount_counter 明abcdefg");
        assertEquals(context.getString(R.string.jinlinaccounterror_msg_two), text(phone, "toast_msg"));
        phone.act("type setjinlinaccount_counter a明bcdefg");
        assertEquals(context.getString(R.string.jinlinaccounterror_msg_three), text(phone, "toast_msg"));
        phone.act("type setjinlinaccount_counter abc").act("tap 1"); // too short: no question, the rule again
        assertEquals(context.getString(R.string.jinlinaccounterror_msg_one), text(phone, "toast_msg"));
        assertFalse(hasView(phone, "dialog_content_view"));

        // The same suffix of the other mobile rebuilds the taken account. The server's refusal
        // shows as a dialog titled setting_fail, and the screen stays open.
        phone.act("type setjinlinaccount_counter taken" + other.substring(5)).act("tap 1").act("tap dialog_cancle_btn");
        await(phone, "the answer", () -> hasView(phone, "dialog_title_view")
                && text(phone, "dialog_title_view").equals(context.getString(R.string.setting_fail)));
        assertTrue(phone.top() instanceof SetJinlinAccountAcvitivity);
    }
}
