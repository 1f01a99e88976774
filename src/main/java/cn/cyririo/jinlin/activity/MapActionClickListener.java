/*
 * Click handler that passes the tap to the map activity's onComplete2, ignoring the view.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class MapActionClickListener implements View.OnClickListener {
    final BaiduMapActivity activity;

    MapActionClickListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onComplete2();
    }
}
