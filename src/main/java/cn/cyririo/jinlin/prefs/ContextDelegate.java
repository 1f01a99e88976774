package cn.cyririo.jinlin.prefs;

import android.content.Context;

// Forwards apply() to the stored callback, always with the stored context.
public class ContextDelegate implements ContextCallback {
    private Context context ;
    private ContextCallback callback;

    /**
     * Context and callback are replaced together on each call.
     */
    public void setCallback(ContextCallback callback, Context context){
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void apply(Context context) {
        // setCallback must run before apply, because callback starts out null.
        callback.apply(this.context);
    }
}
