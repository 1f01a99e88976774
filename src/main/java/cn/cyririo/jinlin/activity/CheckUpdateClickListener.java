/*
 * Handles a tap on the about screen's update entry. It logs a click event to the analytics agent
 * and shows the update dialog, but only when the app context already holds an update response.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import cn.cyririo.jinlin.JinlinAppContext;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

class CheckUpdateClickListener implements
        View.OnClickListener {
    final MyAboutFragment fragment;

    CheckUpdateClickListener(MyAboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment, "CheckUpdateClick");
        // With no stored response, the tap is recorded but nothing is shown.
        if (JinlinAppContext.getInstance().getUpdateResponse() != null) {
            UmengUpdateAgent.showUpdateDialog(fragment, JinlinAppContext.getInstance().getUpdateResponse());
        }
    }
}
