/*
 * Created by BroadcastOverviewFragment for SHOW_HIDE_CONTENT. Each click inverts contentVisible,
 * which the constructor sets to true.
 */
package cn.cyririo.jinlin.fragment;

import android.view.View;

/**
 * Simply toggle to status of the boolean
 */
class ContentToggleClickListener implements View.OnClickListener{

    final BroadcastOverviewFragment fragment;

    ContentToggleClickListener(BroadcastOverviewFragment fragment) {
        this.fragment = fragment;
        this.contentVisible = true;
    }

    private boolean contentVisible;

    @Override
    public void onClick(View v) {
        contentVisible = !contentVisible;
    }
}
