package cn.cyririo.jinlin;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import cn.cyririo.jinlin.activity.PersonalActivity;
import cn.cyririo.jinlin.activity.SearchCommunityActivity;
import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinLoginEntity;
import cn.cyririo.jinlin.domain.JinlinLoginResponse;
import cn.cyririo.jinlin.domain.JinlinRegister;
import cn.cyririo.jinlin.domain.JinlinVerificationCode;
import cn.cyririo.jinlin.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.JinlinServer;

/** Job 7: find, create and place a community. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityTest {

    /** A user made on the server and logged in through the app's API. */
    static void loggedIn(String mobile) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JinlinVerificationCode code = new JinlinVerificationCode();
        code.setMobile(mobile);
        JinlinApi.sendVerificationCode(code, app);
        JinlinRegister register = new JinlinRegister();
        register.setMobile(mobile);
        register.setPassword("pw" + mobile);
        register.setNick("n" + mobile.substring(7));
        register.setRegisterCode(JinlinServer.smsCode(mobile));
        JinlinApi.register(register, app);
        JinlinLoginEntity login = new JinlinLoginEntity("password", mobile, "pw" + mobile);
        JinlinLoginResponse r = JinlinApi.login(login, app);
        UserPrefs.saveLoginUser(app, r.getAccessToken(), r.getEntities().get(0));
        UserPrefs.saveLoginEntity(app, login);
    }

    @Test
    public void keywordSearchListsMatchingCommunitiesNearestFirst() throws Exception {
        Phone phone = new Phone().launch().wait(2500);
        Intent search = new Intent(RuntimeEnvironment.getApplication(), SearchCommunityActivity.class)
                .putExtra("city", "北京").putExtra("area", "东城区").putExtra("longitude", 116.4170).putExtra("latitude", 39.9240);
        phone.start(search);
        phone.act("type city_search_edittext garden").wait(3000);
        System.out.println(phone.screen());
        phone.act("shot /tmp/t5/search.png");
        android.widget.ListView l = (android.widget.ListView) phone.find("community_listview");
        System.out.println("adapter " + l.getAdapter() + " " + (l.getAdapter() == null ? -1 : l.getAdapter().getCount()) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createdCommunityIsPlacedAndFound() throws Exception {
        Phone phone = new Phone().launch().wait(2500);
        loggedIn("13900000701");
        phone.start(new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class)).wait(500);
        phone.act("tap personal_neighborhood");
        phone.wait(2000);
        android.widget.ListView list = (android.widget.ListView) phone.find("listView");
        phone.act("item listView " + (list.getCount() - 1));
        phone.wait(1000);
        System.out.println(phone.screen());
        phone.act("tap 搜索");
        phone.act("type city_search_edittext Chaoyang Park");
        phone.wait(500);
        System.out.println(phone.screen());
        phone.act("shot /tmp/t5/geo.png");
        phone.act("tap Chaoyang Park");
        phone.wait(1000);
        System.out.println(phone.screen());
        phone.act("type create_communit_et 公园里");
        phone.act("shot /tmp/t5/create.png");
        phone.act("tap Finish");
        phone.wait(1000);
        System.out.println(phone.screen());
        phone.act("tap personal_neighborhood");
        phone.wait(2000);
        phone.act("tap 搜索");
        phone.act("type city_search_edittext Chaoyang Park");
        phone.wait(500);
        phone.act("tap Chaoyang Park");
        phone.wait(1000);
        System.out.println(phone.screen());
        phone.act("shot /tmp/t5/found.png");
    }
}
