/*
 * Handles the delete button in the share popup. It first dismisses the shared popup and returns
 * unless the current user wrote the broadcast. Otherwise it shows a confirmation dialog: the
 * negative button only closes it, and the positive button runs DeleteConfirmListener.
 */
package cn.cyririo.jinlin.adapter;

import android.app.AlertDialog;
import android.view.View;

import cn.cyririo.jinlin.domain.JinlinUserEntity;

import com.cyririo.jinlin.R;

//delete
class DeleteDialogListener implements View.OnClickListener{

    DeleteDialogListener(BroadcastShareListener parent){
        this.parent = parent;
    }

    final BroadcastShareListener parent;
    @Override
    public void onClick(View view) {
        //Dismiss the parent.
        BroadcastListAdapter.popupManager.popupWindowDismiss();
        // Uses the same user name check as the ownership flag given to the popup, so when someone
        // else wrote the broadcast, a tap only closes the popup.
        if(parent.broadcast.getActor().getUserName().equals(JinlinUserEntity.getMe().getUserName()) == false){
            return;
        }
        //Delete parent broadcast.
        AlertDialog deleteVentDialog = new AlertDialog.Builder(parent.context).setTitle("删除留言")
                .setMessage("邻，确定要删除这个留言吗？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DeleteConfirmListener(this)).show();
    }
}
