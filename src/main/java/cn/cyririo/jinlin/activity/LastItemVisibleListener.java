/*
 * When the overview list reaches its last item, registers the activity's info receiver once, and
 * only after a non-empty last uuid is known.
 */
package cn.cyririo.jinlin.activity;

import android.text.TextUtils;

import cn.cyririo.jinlin.broadcastoverview.NBBroadcastOverListView;

class LastItemVisibleListener implements NBBroadcastOverListView.OnLastItemVisibleListener {

    final BroadcastOverviewActivity activity;

    LastItemVisibleListener(BroadcastOverviewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if (!TextUtils.isEmpty(activity.lastUuid) && activity.firstLoad) {
            activity.registerMyInfoReceiver();
            // firstLoad is true inside this branch, so flipping it sets false and later calls skip
            // the registration.
            activity.firstLoad = !activity.firstLoad;
        }
    }
}
