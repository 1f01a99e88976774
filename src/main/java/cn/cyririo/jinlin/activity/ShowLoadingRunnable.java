/*
 * Shows a loading dialog on the overview activity and starts a WanderLocationTask for the app's
 * current location with the "post" argument; the dialog is kept in activity.progress.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.widget.CustomProgress;

class ShowLoadingRunnable implements Runnable{
    final BroadcastOverviewActivity activity;

    ShowLoadingRunnable(BroadcastOverviewActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progress = CustomProgress.show(activity, "正在加载中...", false, null);
        // Longitude is passed before latitude, each read through its own getCurrentLocation call.
        WanderLocationTask wanderLocationTask = new WanderLocationTask(activity, activity
                , JinlinAppContext.getInstance().getCurrentLocation().longitude,
                JinlinAppContext.getInstance().getCurrentLocation().latitude, "post");
        wanderLocationTask.execute();
    }
}
