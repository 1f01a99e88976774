package cn.cyririo.jinlin;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import cn.cyririo.jinlin.activity.BaiduGeoSearchActivity;
import cn.cyririo.jinlin.activity.LiuYanPositionActivity;
import cn.cyririo.jinlin.activity.SearchCommunityActivity;

import com.cyririo.jinlin.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The distance and nearest-place answers that the map screens show. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NearestPlaceTest {

    /** The map tab's 搜索, on its first open, searches around the map's centre (where the phone is). */
    @Test
    public void placeSearchListsMatchesNearestFirstWithinItsRadius() throws Exception {
        Users.freshStart();
        LoggedIn.register("13800000890", "Me");
        Phone phone = new Phone().launch().wait(2500).act("tap buzz_radio").act("tap 搜索");
        assertEquals(BaiduGeoSearchActivity.class, phone.top().getClass());
        phone.wait(200).act("type city_search_edittext Maple").wait(200); // 14 km off: past the 5 km radius
        assertEquals(Collections.emptyList(), CommunityTest.texts(phone, "listView", R.id.house_city));
        phone.act("type city_search_edittext chaoyang").wait(200);
        assertEquals(Arrays.asList("Sunshine Garden", "Sunshine Supermarket", "Guomao Station", "Riverside Court",
                "Chaoyang Park"), CommunityTest.texts(phone, "listView", R.id.house_city));
    }

    @Test
    public void positionShowsTheAddressOfTheNearestPlace() throws Exception {
        Phone phone = new Phone().launch().wait(2500);
        LiuYanPositionActivity.launch(phone.top(), Arrays.asList(116.4600, 39.9090));
        phone.wait(200);
        assertEquals("Jianguomenwai Street, Chaoyang", ((TextView) phone.find("current_location")).getText().toString());
        phone.act("back");
        LiuYanPositionActivity.launch(phone.top(), Arrays.asList(121.4737, 31.2304)); // Shanghai: one place there
        phone.wait(200);
        assertEquals("100 Century Avenue, Pudong", ((TextView) phone.find("current_location")).getText().toString());
    }

    @Test
    public void communitySearchOrdersByDistanceFromItsPoint() throws Exception {
        Phone phone = new Phone().launch().wait(2500);
        phone.start(new Intent(RuntimeEnvironment.getApplication(), SearchCommunityActivity.class)
                .putExtra("city", "北京").putExtra("area", "朝阳区").putExtra("longitude", 116.4590).putExtra("latitude", 39.9130));
        phone.act("type city_search_edittext GARDEN");
        CommunityTest.until(phone, () -> !CommunityTest.names(phone, "community_listview").isEmpty());
        assertEquals(Arrays.asList("Sunshine Garden", "Garden Heights"), CommunityTest.names(phone, "community_listview"));
        phone.act("type city_search_edittext Lotus"); // in 上海, not in the city searched
        CommunityTest.until(phone, () -> CommunityTest.names(phone, "community_listview").isEmpty());
        assertEquals(Collections.emptyList(), CommunityTest.names(phone, "community_listview"));
        phone.find("create_community_layout");
    }
}
