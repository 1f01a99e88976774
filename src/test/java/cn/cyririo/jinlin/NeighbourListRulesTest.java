/*
 * Checks the sequence of rows that the neighbours tab's NBListView adapter holds for users made
 * through Users, after Users.freshStart clears earlier ones. Each row reads as its item class's
 * simple name or, for a neighbour, the nick, so one expected list can mix the fixed rows with
 * neighbours. One test fills more than a page and triggers the next page by scrolling; the other
 * has no neighbour at all.
 */
package cn.cyririo.jinlin;

import static org.junit.Assert.assertEquals;

import android.widget.AbsListView;
import android.widget.ListAdapter;

import cn.cyririo.jinlin.baselistviewitem.NBAddressItem;
import cn.cyririo.jinlin.baselistviewitem.NBJinlinEmptyItem;
import cn.cyririo.jinlin.baselistviewitem.NBJinlinFootItem;
import cn.cyririo.jinlin.baselistviewitem.NBJinlinItem;
import cn.cyririo.jinlin.baselistviewitem.NBJinlinLoadingItem;
import cn.cyririo.jinlin.baselistviewitem.NBJinlinNoPersonItem;
import cn.cyririo.jinlin.widget.NBListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The rows of the neighbours tab's list: the map window and address rows, paging with the cursor, the no-person row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NeighbourListRulesTest {

    /** Each row's kind, and the nick for a neighbour's row. */
    private static List<String> rows(NBListView list) {
        List<String> out = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object o = adapter.getItem(i);
            // Only NBJinlinItem carries a neighbour entity; every other row is compared by class
            // name.
            out.add(o instanceof NBJinlinItem ? ((NBJinlinItem) o).getJinlinEntities().getNick() : o.getClass().getSimpleName());
        }
        return out;
    }

    @Test
    public void aPageEndsWithALoadingRowAndScrollingToItLoadsTheNextFromTheCursor() throws Exception {
        Users.freshStart();
        // Both lists open with the empty item followed by the address row.
        List<String> expected = new ArrayList<String>(Arrays.asList(
                NBJinlinEmptyItem.class.getSimpleName(), NBAddressItem.class.getSimpleName()));
        // Seventeen neighbours, each 0.001 degree further north than the one before, so nick order
        // is distance order; %02d keeps the number and nick aligned, e.g. i = 7 gives mobile
        // suffix 07 and nick N07.
        for (int i = 1; i <= 17; i++) {
            String nick = String.format("N%02d", i);
            Users.user(String.format("138000009%02d", i), nick, "F", Users.LAT + i * 0.001, Users.LNG, null);
            expected.add(nick);
        }
        Users.user("13800000900", "Me", "M", Users.LAT, Users.LNG, null);
        Phone phone = new Phone().launch().wait(3000);
        NBListView list = (NBListView) phone.find("listView");
        // The first 17 expected entries are the two fixed rows plus N01 to N15, so a page holds 15
        // neighbours and a loading row follows them; N16 and N17 are left for the next page.
        List<String> firstPage = new ArrayList<String>(expected.subList(0, 17));
        firstPage.add(NBJinlinLoadingItem.class.getSimpleName());
        assertEquals(firstPage, rows(list));

        // Selecting the last row and then sending an idle scroll state is how the list's own
        // listener sees the loading row reached; the waits let layout and the next page's request
        // finish.
        list.setSelection(list.getAdapter().getCount() - 1);
        phone.wait(100);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        phone.wait(1500);
        // After N16 and N17 the loading row gives way to the foot row, as no page follows.
        expected.add(NBJinlinFootItem.class.getSimpleName());
        assertEquals(expected, rows(list));
    }

    @Test
    public void withNobodyNearTheListShowsTheNoPersonRowAndTheWanderRow() throws Exception {
        Users.freshStart();
        // Only the phone's own account exists, so no one is near.
        Users.user("13800000950", "Alone", "F", Users.LAT, Users.LNG, null);
        Phone phone = new Phone().launch().wait(3000);
        NBListView list = (NBListView) phone.find("listView");
        assertEquals(Arrays.asList(NBJinlinEmptyItem.class.getSimpleName(), NBAddressItem.class.getSimpleName(),
                NBJinlinNoPersonItem.class.getSimpleName(), NBJinlinFootItem.class.getSimpleName()), rows(list));
        // A null id collects every shown text: the address line, then the texts of the no-person
        // and foot rows.
        assertEquals(Arrays.asList("1 Guanghua Road, Chaoyang", "附近还没有邻居", "去别处逛逛"), Users.texts(list, null));
    }
}
