/*
 * Handles the exit control on the settings screen: records an "AppExit" analytics event, closes
 * the shared BaseActivity dialog, then asks the app context to exit the app.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import cn.cyririo.jinlin.JinlinAppContext;

class AppExitListener implements View.OnClickListener {

    final AppSettingActivity activity;

    AppExitListener(AppSettingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "AppExit");
        BaseActivity.dialog.dismiss();
        JinlinAppContext.getInstance().exitApp();
    }
}
