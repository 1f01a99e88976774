/*
 * Builds a one-page broadcast from the compose screen and starts sending it. The page gets either
 * the background picture, written to a local JPEG, or the background color; then anonymity, the
 * address and the coordinates are added. With a picture, the file is uploaded first and
 * BroadcastUploadCallback continues the send; without one, a BroadcastSendTask starts at once. A
 * progress dialog is shown before either path and is closed by those later steps.
 */
package cn.cyririo.jinlin.activity;

import android.graphics.Bitmap;
import android.view.View;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.Actor;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.domain.broadcast.Page;
import cn.cyririo.jinlin.widget.CustomProgress;

import com.cloud.upload.AvatarUploader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

class SendBroadcastClickListener implements android.view.View.OnClickListener
{
    final NewSendBroadcastActivity activity;

    SendBroadcastClickListener(NewSendBroadcastActivity newsendbroadcastactivity)
    {
        activity = newsendbroadcastactivity;
    }

    public void onClick(View view)
    {
        JinlinBroadcast jinlinbroadcast = new JinlinBroadcast();
        Page page = new Page();
        page.setContent(activity.contentEdit.getText().toString());
        if(activity.backgroundBitmap != null)
        {
            // sendTitle holds the generated file name and sendText the full local path; both are
            // read again for the upload and after it, so they must stay set until the send
            // completes.
            activity.sendTitle = JinlinAppContext.getInstance().createBroadcastImageName();
            activity.sendText = (new StringBuilder(String.valueOf(JinlinAppContext.getInstance().getLocalPublishDirectory()))).append(File.separator).append(activity.sendTitle).toString();
            try
            {
                java.io.FileOutputStream fileoutputstream = new FileOutputStream(activity.sendText);
                try
                {
                    activity.backgroundBitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, fileoutputstream);
                }
                finally
                {
                    // Closing in finally releases the file even if compress throws.
                    try { fileoutputstream.close(); } catch(java.io.IOException ioexception) { }
                }
            }
            catch(FileNotFoundException filenotfoundexception) { }
            // The local path stays in the page only until BroadcastSendTask replaces it with an
            // address built from sendTitle.
            page.setImageUrl(activity.sendText);
        } else
        {
            page.setBackgroundColor(activity.backgroundColor);
        }
        jinlinbroadcast.addPage(page);
        if(activity.anonymousToggle.isChecked())
        {
            Actor actor = new Actor();
            actor.setIsAnonymous(true);
            jinlinbroadcast.setActor(actor);
        }
        jinlinbroadcast.setAddress(activity.location);
        // Coordinates go in longitude, latitude order.
        ArrayList arraylist = new ArrayList();
        if(activity.selectedLatLng != null)
        {
            arraylist.add(Double.valueOf(activity.selectedLatLng.longitude));
            arraylist.add(Double.valueOf(activity.selectedLatLng.latitude));
        } else
        {
            // fixed coordinates when no location was picked
            arraylist.add(Double.valueOf(1.2322999999999999D));
            arraylist.add(Double.valueOf(2.0322999999999998D));
        }
        jinlinbroadcast.setLocation(arraylist);
        MobclickAgent.onEvent(activity, "NewSendBroadcastSendBroadCastClick");
        activity.progress = CustomProgress.show(activity, "\u6B63\u5728\u53D1\u5E03\u4E2D...", false, null);
        if(activity.backgroundBitmap != null)
        {
            // Passes the upload type, the local file and the remote name; the callback gets this
            // listener so it can reach the activity.
            AvatarUploader.getInstance().upload("broadcast", activity.sendText, activity.sendTitle, new BroadcastUploadCallback(this, jinlinbroadcast));
        } else
        {
            (new BroadcastSendTask(activity, jinlinbroadcast, null)).execute(new Void[0]);
        }
    }
}
