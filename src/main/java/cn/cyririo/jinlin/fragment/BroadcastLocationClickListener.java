/*
 * Handles a click on a broadcast's location button by logging an analytics event through
 * MobclickAgent and then opening LiuYanPositionActivity with the broadcast's location list.
 */
package cn.cyririo.jinlin.fragment;

import android.view.View;

import cn.cyririo.jinlin.activity.LiuYanPositionActivity;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;

import com.umeng.analytics.MobclickAgent;

class BroadcastLocationClickListener implements View.OnClickListener{

    @Override
    public void onClick(View v) {
        // Both calls take the fragment's activity, so the fragment must still be attached when the
        // button is clicked.
        MobclickAgent.onEvent(fragment.getActivity(),"broadcastDetailLoactionClick");

        LiuYanPositionActivity.launch(fragment.getActivity(),broadcast.getLocation());

    }

    final BroadcastOverviewFragment fragment;
    final JinlinBroadcast broadcast;
    BroadcastLocationClickListener(BroadcastOverviewFragment fragment,JinlinBroadcast broadcast){
        this.fragment = fragment;
        this.broadcast = broadcast;
    }
}
