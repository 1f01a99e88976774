/*
 * Handles the delete entry of the overview share popup. It closes the popup, then asks for
 * confirmation only when the broadcast actor's user name equals the signed-in user's, and hands a
 * confirmed answer to DeleteConfirmClickListener.
 */
package cn.cyririo.jinlin.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;

import com.cyririo.jinlin.R;

class BroadcastDeleteClickListener implements View.OnClickListener{

    final BroadcastOverviewActivity activity;
    final JinlinBroadcast broadcast ;
    BroadcastDeleteClickListener(BroadcastOverviewActivity activity,JinlinBroadcast broadcast){
        this.activity = activity;
        this.broadcast = broadcast;
    }
    @Override
    public void onClick(View v) {
        // The popup is dismissed on every click, even when the ownership check fails and no dialog
        // follows.
        activity.sharePopup.popupWindowDismiss();
        JinlinBroadcast broadcast1 = broadcast;
        //只有自己能删除自己发的留言
        if (broadcast1.getActor().getUserName().equals(JinlinUserEntity.getMe().getUserName())) {
            // When the user names differ nothing else happens; on a match, cancel has no listener
            // and only closes the dialog, while confirm gets this listener so it can read its
            // activity and broadcast.
            new AlertDialog.Builder(activity).setTitle("删除留言").setMessage("邻，确定要删除这个留言吗？")
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, new DeleteConfirmClickListener(this))
                    .show();
        }
    }
}
