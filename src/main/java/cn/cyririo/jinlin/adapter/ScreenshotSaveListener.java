/*
 * Handles the official card's share button, which is the holder's cancelButton. It captures the
 * card view, writes it as a JPEG at quality 100 into the app's publish directory, and keeps the
 * path in the adapter's savedImagePath. Then it starts AddNeighorborActivity with 1 and that path.
 * The file is written before the activity is started.
 */
package cn.cyririo.jinlin.adapter;

import android.graphics.Bitmap;
import android.view.View;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.activity.AddNeighorborActivity;
import cn.cyririo.jinlin.utils.ViewFormatUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

class ScreenshotSaveListener implements View.OnClickListener{
    ScreenshotSaveListener(BroadcastListAdapter parent,View view){

        this.adapter = parent;
        this.view = view;
    }
    final BroadcastListAdapter adapter;
    final View view;
    @Override
    public void onClick(View view1) {

        Bitmap photoBitmap = ViewFormatUtils.captureViewBitmap(
                view, true);

        adapter. savedImagePath =  JinlinAppContext.getInstance()
                .getLocalPublishDirectory()
                + File.separator
                + JinlinAppContext.getInstance()
                .getShareImageName();
        try {
            photoBitmap.compress(
                    Bitmap.CompressFormat.JPEG, 100,
                    new FileOutputStream(
                            adapter.savedImagePath));
        } catch (FileNotFoundException e) {

        }
        //Launch share activity.
        AddNeighorborActivity.start(adapter.getContext(), 1,adapter. savedImagePath);
    }
}
