/*
 * Dismisses the shared BaseActivity dialog, then starts CreateCommunityActivity from the map
 * activity without finishing it.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class MapCreateCommunityClickListener implements View.OnClickListener {
    final BaiduMapActivity activity;

    MapCreateCommunityClickListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.dialog.dismiss();
        CreateCommunityActivity.start(activity);
    }
}
