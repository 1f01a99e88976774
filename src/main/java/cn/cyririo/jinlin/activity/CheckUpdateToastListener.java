/*
 * A second click handler for the update entry: it records the same analytics event as
 * CheckUpdateClickListener, then shows a fixed toast text and never opens an update dialog.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import cn.cyririo.jinlin.widget.CustomToast;

import com.umeng.analytics.MobclickAgent;

class CheckUpdateToastListener implements
        View.OnClickListener {
    final MyAboutFragment fragment;

    CheckUpdateToastListener(MyAboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment, "CheckUpdateClick");
        CustomToast.makeText(fragment, "当前已是最新版本", false).show();
    }
}
