/*
 * Dismisses the shared dialog, opens login through launchNewTask, then finishes the map activity.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class MapLoginClickListener implements View.OnClickListener {
    final BaiduMapActivity activity;

    MapLoginClickListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
        LoginActivity.launchNewTask(activity);
        activity.finish();
    }
}
