/*
 * On each tap, finishes the activity that currently hosts the BroadcaseMapFragment given at
 * construction; the fragment has no close step of its own here.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

/**
 * Left-button handler for the broadcast map fragment: the back button, finishing the fragment's
 * host activity as the title bar's back does.
 */
class FragmentLeftClickListener implements View.OnClickListener {

    final BroadcaseMapFragment activity;

    FragmentLeftClickListener(BroadcaseMapFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getActivity().finish();
    }
}
