/*
 * Creates users through the app's own calls and logs them in the way the app keeps a login. signUp
 * starts JinlinServer, asks for an SMS code for the mobile, reads back the code the server
 * recorded and registers with it. login clears the stored user, logs in, and saves the token, the
 * first user entity and the credentials in UserPrefs. Every method uses the Robolectric
 * application, so it only runs inside a Robolectric test.
 */
package cn.cyririo.jinlin;

import android.content.Context;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinLoginEntity;
import cn.cyririo.jinlin.domain.JinlinLoginResponse;
import cn.cyririo.jinlin.domain.JinlinRegister;
import cn.cyririo.jinlin.domain.JinlinUserInfoEntity;
import cn.cyririo.jinlin.domain.JinlinVerificationCode;
import cn.cyririo.jinlin.utils.Md5Util;
import cn.cyririo.jinlin.utils.UserPrefs;

import org.robolectric.RuntimeEnvironment;

import server.JinlinServer;

/**
 * A user made on the server stand-in through the app's own API calls (SMS code, register, login) and
 * kept logged in as LoginActivity's success path keeps it, for tests that start behind the login.
 */
final class LoggedIn {

    /**
     * The hashed password used by register and login(mobile), so those two always agree.
     */
    static final String PASSWORD = Md5Util.md5("secret1");

    private LoggedIn() {
    }

    /** Makes the account through the app's calls: an SMS code for its mobile, then register with that code. */
    static void signUp(JinlinRegister register) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Started before any request; the code request must come first so that smsCode has a code
        // for this mobile.
        JinlinServer.start();
        JinlinVerificationCode code = new JinlinVerificationCode();
        code.setMobile(register.getMobile());
        JinlinApi.sendVerificationCode(code, context);
        // The code the server recorded for this mobile is read back directly and set on the
        // registration.
        register.setRegisterCode(JinlinServer.smsCode(register.getMobile()));
        JinlinApi.register(register, context);
    }

    /** Registers the mobile number (a man named nick) and logs in with it. */
    static void register(String mobile, String nick) throws Exception {
        // Uses the shared PASSWORD, so the plain login(mobile) that follows succeeds.
        signUp(new JinlinRegister(mobile, PASSWORD, "", "北京", "海淀", nick, "M", null));
        login(mobile);
    }

    /** A new login: the stored user is dropped, then the login answer is stored again. */
    static void login(String mobile) throws Exception {
        login(mobile, PASSWORD);
    }

    /** Logs in with that password, stored as LoginActivity's success path stores it (earlier login dropped). */
    static JinlinLoginResponse login(String mobile, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Cleared first, so if the login call throws, no earlier user remains stored.
        UserPrefs.clearLoginUser(context);
        JinlinLoginEntity entity = new JinlinLoginEntity("password", mobile, password);
        JinlinLoginResponse response = JinlinApi.login(entity, context);
        // The first entity of the answer becomes the stored user, and the login entity with mobile
        // and password is stored beside it.
        UserPrefs.saveLoginUser(context, response.getAccessToken(), response.getEntities().get(0));
        UserPrefs.saveLoginEntity(context, entity);
        return response;
    }

    /** The user as the server holds it now. */
    static JinlinUserInfoEntity onServer(String mobile) throws Exception {
        // Asks the server each time; nothing is kept here.
        return JinlinApi.fetchUserInfo(RuntimeEnvironment.getApplication(), mobile);
    }
}
