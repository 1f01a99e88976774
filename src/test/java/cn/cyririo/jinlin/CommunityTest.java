package cn.cyririo.jinlin;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import cn.cyririo.jinlin.activity.JinlinActivity;
import cn.cyririo.jinlin.activity.PersonalActivity;
import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.AppLocation;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.JinlinRegister;
import cn.cyririo.jinlin.domain.RegisterCommunity;
import cn.cyririo.jinlin.domain.SpecifyCommunityEntity;
import cn.cyririo.jinlin.utils.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.JinlinServer;


/** Find, create and place a community. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityTest {

    /** A user made on the server and logged in through the app's own API; returns the user name. */
    static String loggedIn(String mobile) throws Exception {
        LoggedIn.signUp(new JinlinRegister(mobile, "pw" + mobile, null, null, null, null, null, null));
        return LoggedIn.login(mobile, "pw" + mobile).getEntities().get(0).getUserName();
    }

    /** Lets the app run until the condition holds (a first request can take seconds), at most ~20 s. */
    static void until(Phone phone, BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            phone.wait(100);
        }
    }

    /** The community names that a list shows, in order. */
    static List<String> names(Phone phone, String list) {
        return texts(phone, list, com.cyririo.jinlin.R.id.house_area);
    }

    /** The texts of that view in each row that a list shows, in order. */
    static List<String> texts(Phone phone, String list, int id) {
        ListView view = (ListView) phone.find(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView name = view.getChildAt(i).findViewById(id);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void keywordSearchListsMatchingCommunitiesNearestFirst() throws Exception {
        // No screen of the app opens the community search; the driver opens it at Garden Heights.
        Phone phone = new Phone().launch().wait(2500);
        phone.act("open SearchCommunityActivity city=北京 area=东城区 longitude=116.4170 latitude=39.9240");
        phone.act("type city_search_edittext garden");
        until(phone, () -> !names(phone, "community_listview").isEmpty());
        assertEquals(Arrays.asList("Garden Heights", "Sunshine Garden"), names(phone, "community_listview"));
        phone.find("没有你的小区？创建一个");

        phone.act("type city_search_edittext sunshine");
        until(phone, () -> names(phone, "community_listview").size() == 1);
        assertEquals(Arrays.asList("Sunshine Garden"), names(phone, "community_listview"));
        assertEquals(1, ((ListView) phone.find("community_listview")).getFooterViewsCount());
    }

    /** A signed-up user whose code was checked picks a listed community: the account is made there and logged in. */
    @Test
    public void pickingAListedCommunityRegistersTheSignedUpUserThere() throws Exception {
        String mobile = NetRulesTest.newMobile();
        Phone phone = new Phone().launch().wait(2500);
        phone.act("tap register_btn");
        AccountJobsTest.fillInRegistration(phone, "小红", mobile);
        UserPrefs.saveVerifyCode(RuntimeEnvironment.getApplication(), JinlinServer.smsCode(mobile));
        phone.act("open SearchCommunityActivity city=北京 area=东城区 longitude=116.4170 latitude=39.9240");
        phone.act("type city_search_edittext garden");
        until(phone, () -> !names(phone, "community_listview").isEmpty());
        phone.act("tap community_select_tv"); // the first row's, Garden Heights
        AccountJobsTest.await(phone, JinlinActivity.class);
        assertEquals("Garden Heights", JinlinApi.fetchUserInfo(RuntimeEnvironment.getApplication(), mobile)
                .getCommunity().getCommunityNick());
        assertEquals(mobile, JinlinUserEntity.getMe().getMobile());
    }

    /** The community map's search ("0" in the city "s") lists a community made with no city and a 0 in its name. */
    @Test
    public void mapListsTheCommunitiesThatItsSearchFinds() throws Exception {
        LoggedIn.signUp(new JinlinRegister("13900000702", "pw", null, null, null, null, null,
                new RegisterCommunity(null, "邻里10号", new AppLocation(116.48, 39.933))));
        Phone phone = new Phone().launch().wait(2500).act("open BaiduMapActivity");
        until(phone, () -> !names(phone, "community_listview").isEmpty());
        assertEquals(Arrays.asList("邻里10号"), names(phone, "community_listview"));
    }

    /** The communities that the server holds by that name, at that point. */
    static List<SpecifyCommunityEntity> stored(String name, double lng, double lat) {
        try {
            return JinlinApi.fetchSpecifyCommunity(RuntimeEnvironment.getApplication(), name, null, null, lng, lat).getEntities();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** From the profile: a community made at a searched place, then found there and saved as mine. */
    @Test
    public void createdCommunityIsStoredPlacedAndFoundByTheNextSearch() throws Exception {
        String me = loggedIn("13900000701");
        Phone phone = new Phone().launch().wait(3000);
        phone.act("tap myself_radio").act("tap myItem1").act("tap personal_neighborhood");
        until(phone, () -> !names(phone, "listView").isEmpty());
        assertEquals(Arrays.asList("Sunshine Garden"), names(phone, "listView")); // within 1000 m
        phone.act("tap 没有你的小区？创建一个").wait(1000);
        phone.act("tap 搜索").act("type city_search_edittext Chaoyang Park").wait(500);
        phone.act("tap Chaoyang Park").wait(500);
        assertEquals("1 Chaoyang Park South Road, Chaoyang", ((TextView) phone.find("current_location")).getText().toString());
        phone.act("type create_communit_et Plum Court Gardens"); // ten characters at most, counted down
        assertEquals("Plum Court 0", ((TextView) phone.find("create_communit_et")).getText() + " "
                + ((TextView) phone.find("create_count")).getText());
        phone.act("type create_communit_et 公园里7").act("tap 完成");
        assertEquals(PersonalActivity.class, phone.top().getClass());
        assertEquals("公园里7", ((TextView) phone.find("personal_neighborhood_setting")).getText().toString());
        until(phone, () -> !stored("公园里7", 116.48, 39.933).isEmpty());
        assertEquals(Arrays.asList(116.48, 39.933), stored("公园里7", 116.48, 39.933).get(0).getLocation().getCoordinates());

        phone.act("tap personal_neighborhood").wait(1000);
        phone.act("tap 搜索").act("type city_search_edittext Chaoyang Park").wait(500);
        phone.act("tap Chaoyang Park");
        until(phone, () -> names(phone, "listView").contains("公园里7"));
        assertEquals(Arrays.asList("公园里7"), names(phone, "listView"));
        phone.act("tap 保存");
        until(phone, () -> phone.top() instanceof PersonalActivity);
        phone.wait(1000);
        assertEquals("公园里7", JinlinApi.fetchUserInfo(RuntimeEnvironment.getApplication(), me).getCommunity().getCommunityNick());
    }
}
