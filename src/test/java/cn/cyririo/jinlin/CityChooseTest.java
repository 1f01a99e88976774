/*
 * Tests choosing a city from the community map. cityChooser launches the app, opens
 * BaiduMapActivity by name and taps the text of the change-city string, and CityGroupingTest
 * reuses it. The test then narrows the list by letter, expands a city, picks a district, and
 * checks that control is back on the map with that place's address.
 */
package cn.cyririo.jinlin;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import cn.cyririo.jinlin.activity.BaiduMapActivity;

import com.cyririo.jinlin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Choose a city by its letter, from the map screen that asks for one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CityChooseTest {

    /** The community map, the one screen that asks for a city; no screen of the app opens it, the driver does. */
    static Phone cityChooser() throws Exception {
        Phone phone = new Phone().launch().wait(2500);
        phone.act("open BaiduMapActivity").wait(1000);
        // The tap names the text of the chang_city string resource, so it follows the app's
        // current language.
        return phone.act("tap " + RuntimeEnvironment.getApplication().getString(R.string.chang_city));
    }

    @Test
    public void cityChosenByItsLetterShowsOnTheMapThatAskedForIt() throws Exception {
        Phone phone = cityChooser();
        // Typing "s" keeps only the cities under S, which puts 上海市 at group 0.
        phone.act("type city_search_edittext s");
        phone.act("item city_expandalv 0"); // 上海市 opens its districts
        phone.act("item city_expandalv 1").wait(500); // 浦东新区
        // Choosing the district finishes the chooser, so the map is the top screen again.
        assertEquals(BaiduMapActivity.class, phone.top().getClass());
        assertEquals("100 Century Avenue, Pudong", ((TextView) phone.find("address_edittext")).getText().toString());
        // The layout's other screen (NewBaiduMapActivity) draws its own map and list over the address, map and list.
        assertEquals(View.GONE, phone.find("nb_listmap_layout").getVisibility());
    }
}
