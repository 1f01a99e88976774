package cn.cyririo.jinlin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BroadcastUpdateReceiver2 extends BroadcastReceiver{

    final BroadcastOverviewActivity activity;
    BroadcastUpdateReceiver2(BroadcastOverviewActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
       // Runs on the main thread by default; all handling is in handleUpdateIntent.
       activity.handleUpdateIntent(intent);
    }
}
