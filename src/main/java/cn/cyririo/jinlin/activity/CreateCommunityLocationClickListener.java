/*
 * Logs an analytics event when the location button is tapped, then asks the community creation
 * activity to restart location lookup.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CreateCommunityLocationClickListener implements View.OnClickListener {
    final CreateCommunityActivity activity;

    CreateCommunityLocationClickListener(CreateCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.activity, "CreateCommunitActivityLocationClick");
        activity.restartLocation();
    }
}
