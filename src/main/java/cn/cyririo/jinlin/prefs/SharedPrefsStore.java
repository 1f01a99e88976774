/*
 * Stores booleans in the private shared-preferences file named AppSetting, used through the shared
 * instance.
 */
package cn.cyririo.jinlin.prefs;

import android.content.Context;

public class SharedPrefsStore implements PreferenceStore {

    public static SharedPrefsStore instance = new SharedPrefsStore();

    public static SharedPrefsStore getInstance() {
        return instance;
    }

    @Override
    public void saveBoolean(Context context, String key, boolean value) {
        // commit() writes synchronously on the calling thread before returning.
        context.getSharedPreferences("AppSetting", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    @Override
    public boolean loadBoolean(Context context, String key, boolean defaultValue) {
        // Returns defaultValue when the key was never saved.
        return context.getSharedPreferences("AppSetting", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
