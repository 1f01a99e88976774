/*
 * Shows a progress dialog, stores it on the activity and starts a MapWanderTask from the app's
 * current location, asking for type "post".
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.widget.CustomProgress;

/**
 * Run 400 ms after a tap on the broadcast map's footer: wanders to another place with posts.
 */
class MapLoadRunnable implements Runnable {

    final BroadcaseMapActivity activity;

    MapLoadRunnable(BroadcaseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Stored on the activity so MapWanderTask can dismiss it when it finishes.
        activity.progressDialog2 = CustomProgress.show(activity, "正在加载中...", false, null);
        // Longitude, then latitude; "post" asks for a place with posts.
        new MapWanderTask(activity, activity,
                JinlinAppContext.getInstance().getCurrentLocation().longitude,
                JinlinAppContext.getInstance().getCurrentLocation().latitude, "post").execute();
    }
}
