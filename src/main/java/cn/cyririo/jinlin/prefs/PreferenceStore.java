/*
 * Boolean preference storage keyed by string, with each call given the Context to use.
 */
package cn.cyririo.jinlin.prefs;

import android.content.Context;

public interface PreferenceStore {
    public void saveBoolean(Context context, String key, boolean value);

    public boolean loadBoolean(Context context, String key, boolean defaultValue);
}
