/*
 * On the positive answer of a delete dialog, logs analytics and starts a DeleteBroadcastTask for
 * the activity's current broadcast, with the activity's overview listener as the task's callback.
 */
package cn.cyririo.jinlin.activity;

import android.content.DialogInterface;

import cn.cyririo.jinlin.adapter.DeleteBroadcastTask;

import com.umeng.analytics.MobclickAgent;

class DeleteBroadcastDialogListener implements DialogInterface.OnClickListener {

    final BroadcastDetailActivity activity;

    DeleteBroadcastDialogListener(BroadcastDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MobclickAgent.onEvent(activity, "broadcastDetailDeleteClick");
        DeleteBroadcastTask task = new DeleteBroadcastTask(activity.broadcast, activity);
        // The callback is set before execute, so it is already in place when the task runs.
        task.setCallback(activity.overviewListener);
        task.execute();
        MobclickAgent.onEvent(activity, "BroadCastDetailDeleteClick");
    }
}
