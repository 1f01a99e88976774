package cn.cyririo.jinlin;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinLoginEntity;
import cn.cyririo.jinlin.domain.JinlinLoginResponse;
import cn.cyririo.jinlin.domain.JinlinRegister;
import cn.cyririo.jinlin.domain.JinlinVerificationCode;
import cn.cyririo.jinlin.domain.RegisterCommunity;
import cn.cyririo.jinlin.utils.Md5Util;
import cn.cyririo.jinlin.utils.UserPrefs;
import server.JinlinServer;

/** The posts tests' user: registered and logged in through the app's own API calls, stored as the login screen does. */
final class PostsUser {

    private PostsUser() {
    }

    /** Registers mobile with nick in the first data-file community, logs in and stores the login; returns its username. */
    static String logIn(String mobile, String nick) throws Exception {
        JinlinServer.start();
        Context context = RuntimeEnvironment.getApplication();
        String password = Md5Util.md5("secret");
        JinlinVerificationCode code = new JinlinVerificationCode();
        code.setMobile(mobile);
        JinlinApi.sendVerificationCode(code, context);
        JinlinApi.register(new JinlinRegister(mobile, password, null, "北京", "朝阳区", nick, "M",
                JinlinServer.smsCode(mobile), new RegisterCommunity(null, "Sunshine Garden")), context);
        JinlinLoginEntity entity = new JinlinLoginEntity("password", mobile, password);
        JinlinLoginResponse response = JinlinApi.login(entity, context);
        UserPrefs.saveLoginUser(context, response.getAccessToken(), response.getEntities().get(0));
        UserPrefs.saveLoginEntity(context, entity);
        return response.getEntities().get(0).getUserName();
    }
}
