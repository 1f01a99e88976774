/*
 * Positive button of the delete confirmation dialog. It goes back through DeleteDialogListener to
 * the BroadcastShareListener for the broadcast, context and callback, then starts a new
 * DeleteBroadcastTask, since each AsyncTask can be executed only once.
 */
package cn.cyririo.jinlin.adapter;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener{
    DeleteConfirmListener(DeleteDialogListener parent){
        this.parent = parent ;
    }
    final DeleteDialogListener parent;
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        DeleteBroadcastTask deleteTask = new DeleteBroadcastTask(parent. parent.broadcast, parent.parent.context);
        deleteTask.setCallback(parent.parent.callback);
        deleteTask.execute();
    }
}
