/*
 * Callback handed a Context to act on; ContextDelegate implements it by forwarding.
 */
package cn.cyririo.jinlin.prefs;

import android.content.Context;

public interface ContextCallback {
    public void apply(Context context);
}
