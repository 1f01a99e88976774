/*
 * Base class for chat back ends. Subclasses supply init2, onLogin and onConnect. The shared code
 * broadcasts the login result, builds login credentials from stored preferences and finds the name
 * of a process from its id. The context field must be set before createCredentials is called,
 * because that method reads the stored login and user data through it. LoginStatusChangeReceiver
 * gets the app's ChatManager from JinlinAppContext and reads its loggedIn flag through
 * getLoggedIn.
 */
package cn.cyririo.jinlin.chat;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.JinlinEntities;
import cn.cyririo.jinlin.domain.JinlinLoginEntity;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.utils.Md5Util;
import cn.cyririo.jinlin.utils.UserPrefs;

import java.util.Iterator;

public abstract class ChatManager {
    public Context context;
    public boolean loggedIn;

    public abstract void init2();

    public abstract void onLogin(Context appContext, JinlinEntities person);

    public abstract void onConnect(Context context);

    /**
     * Sends a plain broadcast with the action "action_login_result" and no extras, so receivers
     * learn only that a login attempt finished and must ask for the outcome, for example through
     * getLoggedIn.
     */
    public void sendLoginResult(Context context) {
        Intent intent = new Intent("action_login_result");
        context.sendBroadcast(intent);
    }

    public boolean getLoggedIn() {
        return loggedIn;
    }

    /**
     * Takes the user name from the stored login user and the password from the stored login
     * entity. The password is hashed with Md5Util before it is stored, so the credentials never
     * carry the raw password. Both stored objects must exist, because neither is checked for null.
     */
    public LoginCredentials createCredentials() {
        JinlinLoginEntity user = UserPrefs.getLoginEntity(context);

        JinlinUserEntity person = UserPrefs.getLoginUser(context);

        LoginCredentials credentials = new LoginCredentials();

        credentials.setUsername(person.getUserName());
        credentials.setPassword(Md5Util.md5(user.getUserPassword()));
        return credentials;
    }

    /**
     * Walks the running app processes and returns the name of the first one whose pid matches. A
     * matching process whose name is not an installed package name makes getApplicationInfo throw;
     * the catch swallows that and the loop moves on. The method returns null when no process
     * qualifies.
     */
    public String getProcessNameByPid(int pid, Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Iterator<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses().iterator();
        PackageManager pm = context.getPackageManager();
        while (l.hasNext()) {
            ActivityManager.RunningAppProcessInfo appProcess = l.next();
            try {

                if (appProcess.pid != pid) {
                    continue;
                }

                ApplicationInfo ai = pm.getApplicationInfo(appProcess.processName,
                        PackageManager.GET_META_DATA);
                pm.getApplicationLabel(ai);

                return appProcess.processName;

            } catch (Exception e) {

            }
        }
        return null;
    }

    public static class LoginStatusChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            JinlinAppContext appContext = JinlinAppContext.getInstance();
            ChatManager manager = appContext.getChatManager();
            if (!manager.getLoggedIn()) {

            }
        }

    }

}
