/*
 * Handles a click on an overview card by starting BroadcastDetailActivity from the owning
 * fragment, with the broadcast object in the "broadcast" extra.
 */
package cn.cyririo.jinlin.fragment;

import android.content.Intent;
import android.view.View;

import cn.cyririo.jinlin.activity.BroadcastDetailActivity;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;

/**
 * Launch a broadcast detail page
 */
class BroadcastDetailClickListener implements View.OnClickListener{

    final BroadcastOverviewFragment fragment;

    private JinlinBroadcast broadcast;

    public BroadcastDetailClickListener(BroadcastOverviewFragment fragment,JinlinBroadcast broadcast) {
        this.fragment = fragment;

        this.broadcast = broadcast;
    }

    @Override
    public void onClick(View v) {
        // getActivity supplies the intent's context, so the fragment must be attached when the
        // click arrives.
        Intent intent = new Intent(fragment.getActivity(), BroadcastDetailActivity.class);
        intent.putExtra("broadcast", broadcast);
        fragment.startActivity(intent);
    }
}
