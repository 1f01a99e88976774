/*
 * Click handler that asks the map activity to show its create-community dialog.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class MapTitleClickListener implements View.OnClickListener {
    final BaiduMapActivity activity;

    MapTitleClickListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCreateCommunityDialog();
    }
}
