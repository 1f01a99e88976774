/*
 * Shows a loading dialog, keeps it in the activity's locatingDialog, and starts an AppWanderTask
 * of type neighbor at the app's current location; AppWanderTask dismisses that dialog when it
 * finishes.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.widget.CustomProgress;

class JinlinLoadRunnable implements Runnable {
	final JinlinActivity activity;
	JinlinLoadRunnable(JinlinActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.locatingDialog = CustomProgress.show(activity, "正在加载中...", false, null);
		new AppWanderTask(activity, activity, JinlinAppContext
				.getInstance().getCurrentLocation().longitude, JinlinAppContext
				.getInstance().getCurrentLocation().latitude, "neighbor")
				.execute();
	}
}
