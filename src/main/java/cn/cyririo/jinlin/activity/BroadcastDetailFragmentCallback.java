/*
 * Implements BroadcastOverviewCallback while keeping a reference to the detail activity; the class
 * body declares no methods.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.fragment.BroadcastOverviewCallback;

class BroadcastDetailFragmentCallback implements BroadcastOverviewCallback {

    final BroadcastDetailActivity activity;

    BroadcastDetailFragmentCallback(BroadcastDetailActivity activity){
        this.activity = activity;
    }
}
