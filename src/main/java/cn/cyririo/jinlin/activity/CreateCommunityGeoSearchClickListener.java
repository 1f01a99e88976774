/*
 * Logs an analytics event for the geo-search button and opens the Baidu geo-search screen at the
 * activity's longitude and latitude as read at click time.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CreateCommunityGeoSearchClickListener implements View.OnClickListener {
    final CreateCommunityActivity activity;

    CreateCommunityGeoSearchClickListener(CreateCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.activity, "CreateCommunitActivityGeoSearchClick");
        BaiduGeoSearchActivity.start(this.activity, this.activity.longitude, this.activity.latitude);
    }
}
