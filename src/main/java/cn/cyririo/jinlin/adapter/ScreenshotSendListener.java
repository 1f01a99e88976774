/*
 * Handles the official card's send button. It hides the three buttons, captures the card view as a
 * bitmap, starts SendBroadcastActivity with the bitmap in the "input_data" extra, and then shows
 * the buttons again. Hiding the buttons keeps them out of the capture. Showing them again matters
 * because the view is recycled, and its buttons are made visible only at inflation.
 */
package cn.cyririo.jinlin.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import cn.cyririo.jinlin.activity.SendBroadcastActivity;
import cn.cyririo.jinlin.utils.ViewFormatUtils;

class ScreenshotSendListener implements View.OnClickListener{
    ScreenshotSendListener(BroadcastListAdapter parent,ActionItemHolder holder,View view){

        this.adapter = parent;
        this.holder = holder;
        this.view = view;
    }
    final BroadcastListAdapter adapter;
    final  ActionItemHolder holder;
    final View view;
    @Override
    public void onClick(View view1) {

        holder.closeButton.setVisibility(View.INVISIBLE);
        holder.cancelButton.setVisibility(View.INVISIBLE);
        holder.confirmButton.setVisibility(View.INVISIBLE);
        Bitmap photoBitmap = ViewFormatUtils.captureViewBitmap(
                view, true);

        Intent intent = new Intent(adapter.getContext(),
                SendBroadcastActivity.class);
        // Bitmap is Parcelable, so the capture itself travels inside the Intent rather than as a
        // file path.
        intent.putExtra("input_data", photoBitmap);
        adapter.getContext().startActivity(intent);

        holder.closeButton.setVisibility(View.VISIBLE);
        holder.cancelButton.setVisibility(View.VISIBLE);
        holder.confirmButton.setVisibility(View.VISIBLE);
    }
}
