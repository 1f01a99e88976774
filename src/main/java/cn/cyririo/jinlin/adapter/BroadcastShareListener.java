/*
 * Handles the share button on a broadcast row. Each tap captures the row layout as a bitmap,
 * writes it as a JPEG at quality 100 into the app's publish directory, then opens a share popup
 * through PopupWindowManager and stores that popup in BroadcastListAdapter.popupManager. The popup
 * receives the image path, the address, the author's nickname, the first page's text, the uuid and
 * a flag saying whether the current user wrote the broadcast. A DeleteDialogListener and an
 * EmptyShareListener also go in, and both keep this listener as parent to reach its broadcast,
 * context and callback.
 */
package cn.cyririo.jinlin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.utils.ViewFormatUtils;
import cn.cyririo.jinlin.widget.PopupWindowManager;

import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

final  class BroadcastShareListener implements View.OnClickListener{

    BroadcastShareListener(Context context,View view,JinlinBroadcast broadcast, OnBroadcastDeletedListener deletedCallBack){

        this.context = context;
        this.view = view;
        this.broadcast = broadcast;
        this.callback = deletedCallBack;
    }

    final Context context;
    /**
     * The row layout to capture. The button that was tapped arrives separately, as view1.
     */
    final View view;
    final JinlinBroadcast broadcast;
    /**
     * Not used here. It is handed down through DeleteDialogListener and DeleteConfirmListener to
     * DeleteBroadcastTask.
     */
    final OnBroadcastDeletedListener callback;

    @Override
    public void onClick(View view1) {
        MobclickAgent.onEvent(context, "broadcastShareClick");

        Bitmap photoBitmap = ViewFormatUtils.captureViewBitmap(
                view, true);
        String savedImagePath = JinlinAppContext.getInstance()
                .getLocalPublishDirectory()
                + File.separator
                + JinlinAppContext.getInstance()
                .getShareImageName();
        // The image is written before the popup is built, since the popup gets the file path.
        try {
            photoBitmap.compress(
                    Bitmap.CompressFormat.JPEG, 100,
                    new FileOutputStream(
                            savedImagePath));
        } catch (FileNotFoundException e) {

        }

        DeleteDialogListener deleteDialogListener = new DeleteDialogListener(this);

        //Show share popup.
        BroadcastListAdapter.popupManager = new PopupWindowManager(
                4,
                context, view,
                R.layout.share_layout,
                savedImagePath,
                broadcast.getAddress(),
                broadcast.getActor().getNickName(),
                broadcast.getPages().get(0).getContent(), broadcast.getUuid(), broadcast.getActor().getUserName().equals(JinlinUserEntity.getMe().getUserName()),deleteDialogListener,new EmptyShareListener(this));
    }
}
