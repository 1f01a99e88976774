/*
 * Opens the community creation screen with the adapter's context when the empty-search row's
 * create layout is tapped.
 */
package cn.cyririo.jinlin.adapter;

import android.view.View;

import cn.cyririo.jinlin.activity.CreateCommunityActivity;

class CreateCommunityClickListener implements View.OnClickListener {
    final CommunityListAdapter adapter;

    CreateCommunityClickListener(CommunityListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        CreateCommunityActivity.start(adapter.context);
    }
}
