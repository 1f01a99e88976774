/*
 * Responds to clicks by showing a toast, built with the fragment's host activity as its context;
 * no other work is done.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import cn.cyririo.jinlin.widget.CustomToast;

class BroadcastMapRightClickListener implements View.OnClickListener{

    final BroadcaseMapFragment activity;

    BroadcastMapRightClickListener(BroadcaseMapFragment activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustomToast.makeText(activity.getActivity(), "OnRight", false).show();
    }

}
