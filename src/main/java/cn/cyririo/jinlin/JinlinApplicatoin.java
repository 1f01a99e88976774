/*
 * Application entry point that creates a desktop shortcut once, initializes the shared
 * JinlinAppContext and registers a push initializer callback. All of this happens only in a
 * process whose name resolves to an installed package.
 */
package cn.cyririo.jinlin;

import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.PackageManager;

import cn.cyririo.jinlin.utils.CallbackRegistry;
import cn.cyririo.jinlin.utils.UiHelper;
import cn.cyririo.jinlin.utils.UserPrefs;

import java.util.Iterator;
import java.util.List;

public class JinlinApplicatoin extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        String packageName = findProcessName(android.os.Process.myPid());
        // A null name means no running process with this pid passed the package lookup, as with a
        // secondary process whose name carries a suffix, so all setup below is skipped there.
        if(packageName == null || packageName.equals("")){
            return;
        }
        if (!UserPrefs.isShortcutCreated(this)) {
            //创建桌面快捷方式
            UiHelper.addDesktopShortcut(this);
        }

        JinlinAppContext.getInstance().init(this);

        CallbackRegistry.getInstance(this).register(new PushInitializer(this));  // 注册回调
    }


    //通过进程id获取进程的名字
    private String findProcessName(int pid) {
        String processName = null;
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Scans the running processes for this pid; a name that fails the package lookup leaves
        // processName null.
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pid) {
                    // throws if the process name is not an installed package, skipping this process
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName,PackageManager.GET_META_DATA));
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }
}
