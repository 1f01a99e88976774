/*
 * Carries out the deletion confirmed from the overview popup. It logs an event and starts a
 * BroadcastDeleteTask, reading the activity and broadcast from the BroadcastDeleteClickListener
 * that built this dialog.
 */
package cn.cyririo.jinlin.activity;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener{

    final BroadcastDeleteClickListener parent;

    DeleteConfirmClickListener(BroadcastDeleteClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MobclickAgent.onEvent(parent.activity, "broadcastDetailDeleteClick");
        // The overview activity is passed twice, in the first and the third position.
        BroadcastDeleteTask deleteTask = new BroadcastDeleteTask(parent.activity, parent.broadcast,parent.activity);
        deleteTask.execute();
    }
}
