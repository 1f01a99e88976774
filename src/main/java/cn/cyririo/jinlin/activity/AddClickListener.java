/*
 * Holds the CopyOfCommonListActivity it was built with and, on each tap, starts
 * AddNeighorborActivity from it with the arguments 2 and null, ignoring which view was tapped.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

/**
 * The title bar's add button on the copied list screen: opens the add-friend channels (type 2, the
 * share list) with the default share image, as the neighbour list does.
 */
class AddClickListener implements View.OnClickListener {

    final CopyOfCommonListActivity activity;

    AddClickListener(CopyOfCommonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddNeighorborActivity.start(activity, 2, null);
    }
}
