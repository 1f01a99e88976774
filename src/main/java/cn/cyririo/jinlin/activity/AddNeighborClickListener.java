/*
 * On each tap, starts AddNeighorborActivity from the NeighborListActivity given at construction,
 * passing 2 and null; the tapped view is not consulted.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

/**
 * The title bar's add button on the neighbour list. Opens the add-friend channels (type 2, the
 * share list) with the default share image.
 */
class AddNeighborClickListener implements View.OnClickListener {

    final NeighborListActivity activity;

    AddNeighborClickListener(NeighborListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddNeighorborActivity.start(activity, 2, null);
    }
}
