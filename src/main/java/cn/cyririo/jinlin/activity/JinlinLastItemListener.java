/*
 * Requests the next page of nearby items when the list's last row becomes visible.
 */
package cn.cyririo.jinlin.activity;

import android.text.TextUtils;

import cn.cyririo.jinlin.widget.NBListView.OnLastItemVisibleListener;

class JinlinLastItemListener implements OnLastItemVisibleListener {
	final JinlinActivity activity;
	JinlinLastItemListener(JinlinActivity activity){
		this.activity = activity;
	}
	@Override
	public void onLastItemVisible() {
		if (!TextUtils.isEmpty(activity.nextPageKey)) {
			if (activity.loadEnabled) {
				activity.loadMoreNearby();
				// Turns loadEnabled off so repeated last-item events cannot start another load;
				// NeighborListTask.onPostExecute turns it back on.
				activity.loadEnabled = !activity.loadEnabled;
			}
		}
	}
}
