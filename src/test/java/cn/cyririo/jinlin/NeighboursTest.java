/*
 * Launches the app as a user with neighbours placed at known coordinates and checks the neighbours
 * tab and a neighbour's profile. Users.freshStart clears earlier users before each test, and the
 * phone is given 3 s to load. The list is read through Users.texts, and the profile's labels and
 * sex icon are read from the view tree before the chat button is tapped.
 */
package cn.cyririo.jinlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.cyririo.jinlin.activity.DetailedInformationActivity;
import cn.cyririo.jinlin.activity.JinlinActivity;
import cn.cyririo.jinlin.chat.easemob.ChatActivity;

import com.cyririo.jinlin.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The neighbours tab, and a neighbour's profile with its chat button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NeighboursTest {

    @Test
    public void neighboursTabListsTheNeighboursNearestFirst() throws Exception {
        Users.freshStart();
        // The far neighbour is made first, so the nearest-first order in the list cannot come from
        // creation order.
        Users.user("13800000802", "Far Neighbour", "F", 39.9200, 116.4700, null);
        Users.user("13800000801", "Near Neighbour", "M", 39.9137, 116.4597, null);
        Users.user("13800000800", "Me", "M", Users.LAT, Users.LNG, null);
        Phone phone = new Phone().launch().wait(3000);
        assertTrue(phone.top() instanceof JinlinActivity);
        // The user_name id limits the texts to the nick views, one per neighbour row.
        assertEquals(Arrays.asList("Near Neighbour", "Far Neighbour"), Users.texts(phone.find("listView"), "user_name"));
        assertTrue(phone.find("jinlin_radio").isSelected());
    }

    @Test
    public void neighbourProfileShowsNickSexAndTags() throws Exception {
        Users.freshStart();
        HashMap<String, Object> tags = new HashMap<String, Object>();
        // Tags are stored as codes; the profile shows them as labels, so the check below is on the
        // shown labels.
        tags.put("tag_server", "tag201");
        tags.put("tag_live", "tag101");
        tags.put("tag_horoscope", "tag305");
        Users.user("13800000811", "Tagged Neighbour", "M", 39.9137, 116.4597, tags);
        Users.user("13800000810", "Me", "F", Users.LAT, Users.LNG, null);
        Phone phone = new Phone().launch().wait(3000);
        // Position 2 is the first neighbour, after the empty item and the address row.
        phone.act("item listView 2").wait(1000);
        assertTrue(phone.top() instanceof DetailedInformationActivity);
        ViewGroup detail = (ViewGroup) phone.find("userDetail_layout");
        List<String> shown = Users.texts(detail, null);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Tagged Neighbour", "修电脑", "美食达人", "狮子座")));
        // The sex icon is found by position: the third child of the detail layout's first child.
        ImageView sex = (ImageView) ((ViewGroup) detail.getChildAt(0)).getChildAt(2);
        // An "M" user must show the male_middle drawable.
        assertEquals(R.drawable.male_middle, shadowOf(sex.getDrawable()).getCreatedFromResId());
        phone.act("tap begin_chat");
        assertTrue(phone.top() instanceof ChatActivity);
    }
}
