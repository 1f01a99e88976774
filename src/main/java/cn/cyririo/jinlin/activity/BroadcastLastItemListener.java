/*
 * Loads the next page of the user's broadcasts when the list's last row becomes visible. It then
 * clears the activity's hasMoreData flag, so repeated callbacks do nothing until
 * MyBroadcastLoadTask.handleResult sets the flag back to true.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.broadcastoverview.NBBroadcastOverListView;

class BroadcastLastItemListener implements NBBroadcastOverListView.OnLastItemVisibleListener {
    final MyBroadcastLoadTask task;

    BroadcastLastItemListener(MyBroadcastLoadTask task) {
        this.task = task;
    }

    @Override
    public void onLastItemVisible() {
        if (task.activity.hasMoreData) {
            task.activity.loadMore();
            // Inside this branch the flag is true, so negating it always sets it to false.
            task.activity.hasMoreData = !task.activity.hasMoreData;
        }
    }
}
