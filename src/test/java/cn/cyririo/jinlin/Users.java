/*
 * Test helper that creates users on the server through the app's own JinlinApi calls and leaves
 * the app logged in as the last one made. freshStart empties the server and resets the app-wide
 * flags. user signs up and logs in, then logs in to chat, reports a place and can update the
 * profile. texts gathers the visible, non-empty texts under a view tree by walking it depth first.
 */
package cn.cyririo.jinlin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinLoginResponse;
import cn.cyririo.jinlin.domain.JinlinRegister;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import server.JinlinServer;

/**
 * Users made on the server stand-in through the app's own calls (the SMS code, register, log in,
 * report a place), each then logged in the way LoginActivity's success path does it (stored, chat login).
 */
final class Users {

    /** The device's place that the location stand-in gives by default. */
    static final double LAT = 39.9135;
    static final double LNG = 116.4595;

    private Users() {
    }

    /** An empty server, and the app's process-wide state as a new process has it. */
    static void freshStart() {
        // Stopping and then starting the server leaves it empty.
        JinlinServer.stop();
        JinlinServer.start();
        // Puts the push and first-launch flags back to their values for a new process.
        JinlinAppContext.getInstance().setPushEnabled(true);
        JinlinAppContext.getInstance().setFirstLaunch(true);
    }

    /** Registers a user at (lat, lng) with the profile fields given (may be null); the app is then logged in as that user. */
    static String user(String mobile, String nick, String sex, double lat, double lng, HashMap<String, Object> profile)
            throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // Every user gets the password "secret1", an empty third field and no community.
        LoggedIn.signUp(new JinlinRegister(mobile, "secret1", "", "北京", "朝阳区", nick, sex, null));
        JinlinLoginResponse r = LoggedIn.login(mobile, "secret1");
        // Logs in to chat as well, after the app login, so chat messages reach this user.
        JinlinAppContext.getInstance().getChatManager().init2();
        String name = r.getEntities().get(0).getUserName();
        // The coordinates are sent as strings, and the place is labelled with the nick plus "'s
        // place".
        JinlinApi.reportLocation(c, String.valueOf(lat), String.valueOf(lng), nick + "'s place");
        if (profile != null) {
            JinlinApi.updateProfile(c, name, profile);
        }
        return name;
    }

    /** The shown texts under a view (of the views with that id name, or all when null), in screen order. */
    static List<String> texts(View root, String idName) {
        List<String> out = new ArrayList<String>();
        // Id 0 means match every TextView. getIdentifier also returns 0 for a name it does not
        // know, so an unknown name collects every text too.
        int id = idName == null ? 0 : root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // A view that is not visible is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text are left out.
        if (v instanceof TextView && (id == 0 || v.getId() == id) && ((TextView) v).length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            // Children are visited depth first in index order, which gives the texts in layout
            // order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }
}
