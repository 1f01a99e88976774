/*
 * Reads the city chooser's expandable list through its adapter. cities builds each group's row and
 * writes it as "flag:name" when that group shows its letter header, otherwise as the name alone,
 * so the expected lists show where each header starts. The tests cover the full grouping,
 * narrowing by typed initial, and the side letter bar, which touch drives with raw motion events
 * at the height of a letter. Every test starts from CityChooseTest.cityChooser.
 */
package cn.cyririo.jinlin;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The pinyin grouping of the city chooser: headers, search by initial, the letter bar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CityGroupingTest {

    private static List<String> cities(Phone phone) {
        ExpandableListAdapter adapter = ((ExpandableListView) phone.find("city_expandalv")).getExpandableListAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Group views are built straight from the adapter with no recycled view or parent, so
            // every group is listed, even off screen.
            View row = adapter.getGroupView(i, false, null, null);
            TextView flag = row.findViewById(com.cyririo.jinlin.R.id.group_flag);
            String name = ((TextView) row.findViewById(com.cyririo.jinlin.R.id.group_tv)).getText().toString();
            // A header that isn't visible leaves just the name, which is how a second city under
            // the same letter shows.
            names.add(flag.getVisibility() == View.VISIBLE ? flag.getText() + ":" + name : name);
        }
        return names;
    }

    @Test
    public void citiesAreGroupedUnderTheirPinyinInitials() throws Exception {
        Phone phone = CityChooseTest.cityChooser();
        // Each letter's header appears once: 深圳市 has no flag because 上海市 already opened S.
        assertEquals(Arrays.asList("当前城市:currentCity", "热门城市:北京", "上海", "广州", "深圳", "B:北京市", "C:成都市",
                "G:广州市", "H:杭州市", "N:南京市", "S:上海市", "深圳市", "W:武汉市", "X:西安市"), cities(phone));
    }

    @Test
    public void searchKeepsTheCitiesOfTheTypedInitial() throws Exception {
        Phone phone = CityChooseTest.cityChooser();
        phone.act("type city_search_edittext 深");
        // A Chinese character matches by its pinyin initial: 深 gives S, so both S cities stay, and
        // the first keeps its header.
        assertEquals(Arrays.asList("S:上海市", "深圳市"), cities(phone));
        phone.act("type city_search_edittext X");
        assertEquals(Arrays.asList("X:西安市"), cities(phone));
        phone.act("type city_search_edittext 1");
        // A digit is no initial, and all 14 groups come back.
        assertEquals(14, cities(phone).size());
    }

    private static void touch(Phone phone, View bar, int letter, int action) {
        // The bar is split into 27 equal slots and y is the middle of one; on a 270 px bar, letter
        // 24 gives 270 / 27 * 24.5 = 245, inside X's slot.
        float y = bar.getHeight() / 27f * (letter + 0.5f); // "#", then A to Z
        long now = SystemClock.uptimeMillis();
        // The event is dispatched straight to the bar, with the same down and event time and no
        // meta state; the wait lets the list scroll and the letter popup update.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.getWidth() / 2f, y, 0));
        phone.wait(100);
    }

    @Test
    public void letterBarJumpsToTheFirstCityOfTheLetter() throws Exception {
        Phone phone = CityChooseTest.cityChooser();
        View bar = phone.find("fast_scroller");
        ExpandableListView list = (ExpandableListView) phone.find("city_expandalv");
        touch(phone, bar, 24, MotionEvent.ACTION_DOWN); // X: the end of the list
        assertEquals("X", ((TextView) phone.find("fast_position")).getText().toString());
        touch(phone, bar, 0, MotionEvent.ACTION_MOVE); // "#": the current city, then the hot cities
        assertEquals("#", ((TextView) phone.find("fast_position")).getText().toString());
        // After "#", the first visible row must belong to group 0, the current city.
        assertEquals(0, ExpandableListView.getPackedPositionGroup(list.getExpandableListPosition(list.getFirstVisiblePosition())));
        touch(phone, bar, 0, MotionEvent.ACTION_UP);
        // Lifting the finger hides the letter popup, which still keeps its place in the layout.
        assertEquals(View.INVISIBLE, phone.find("fast_position").getVisibility());
    }
}
