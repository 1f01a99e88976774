/*
 * Continues a broadcast send after its image upload. Success hands the broadcast to a
 * BroadcastSendTask with the uploaded name; failure closes the progress dialog and shows a toast.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.widget.CustomToast;

import com.cloud.upload.UploadCallback;

class BroadcastUploadCallback implements UploadCallback
{

    final JinlinBroadcast broadcast;
     final SendBroadcastClickListener owner;

    @Override
    public void onComplete(boolean flag, String s)
    {
        // On success the dialog stays up; BroadcastSendTask dismisses it when it finishes.
        if(flag)
        {
            (new BroadcastSendTask(owner.activity, broadcast, owner.activity.sendTitle)).execute(new Void[0]);
        } else
        if(owner.activity.progress != null)
        {
            // The toast sits inside the null check, so when there is no progress dialog a failure
            // shows nothing.
            owner.activity.progress.dismiss();
            CustomToast.makeText(owner.activity, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5", false).show();
        }
    }


    BroadcastUploadCallback(SendBroadcastClickListener sendbroadcastclicklistener, JinlinBroadcast jinlinbroadcast)
    {
    	owner = sendbroadcastclicklistener;
        broadcast = jinlinbroadcast;
    }

}
