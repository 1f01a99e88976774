// Stand-in for the Easemob chat SDK's EMChat: starts the SDK with the app's context and learns
// when the app is ready for new message broadcasts (messages that came before wait until then).
package com.easemob.chat;

import android.content.Context;

public class EMChat {

    private static final EMChat instance = new EMChat();

    private volatile Context appContext;

    private EMChat() {
    }

    public static EMChat getInstance() {
        return instance;
    }

    public void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        EMChatManager.getInstance().onInit(appContext);
    }

    /** The app is ready: new message broadcasts may go out. */
    public void setAppInited() {
        EMChatManager.getInstance().onAppInited();
    }

    /** The context given to init or, before it, the running application; null when neither. */
    public Context getAppContext() {
        Context context = appContext;
        return context != null ? context : currentApplication();
    }

    /** The running application, or null when there is none. */
    static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
