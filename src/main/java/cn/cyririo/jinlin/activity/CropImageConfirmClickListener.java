/*
 * Crops the part of the image under the crop frame when confirm is tapped and returns it to the
 * caller as the activity result.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CropImageConfirmClickListener implements View.OnClickListener {
    final CropImageActivity activity;

    CropImageConfirmClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.activity, "CropImageComfirmClick");
        RectF cropRectInView = new RectF(
                this.activity.cropView.getLeft(),
                this.activity.cropView.getTop(),
                this.activity.cropView.getRight(),
                this.activity.cropView.getBottom());
        // The current matrix maps bitmap coordinates to view coordinates, so its inverse maps the
        // frame's view rectangle back onto the bitmap; with a plain 2x scale a frame from 100 to
        // 300 becomes 50 to 150.
        Matrix matrix = this.activity.cropImageView.getCurrentMatrix();
        Matrix invertMatrix = new Matrix();
// INVERT是PIC的向量向VIEW的向量转化，所以你需要的是其逆向量
        if (!matrix.invert(invertMatrix)) {
            Log.i(CropImageActivity.TAG, "matrix can not invert.");
            // A matrix that cannot be inverted, such as one with zero scale, leaves no bitmap
            // region to crop, so the screen finishes cancelled.
            this.activity.setResult(Activity.RESULT_CANCELED);
        } else {
            invertMatrix.mapRect(cropRectInView);
            // Coordinates are truncated to int and the output size is capped at 480 per side, so a
            // 600 by 300 region is requested as 480 by 300.
            Bitmap croppedBitmap = this.activity.cropBitmap(this.activity.cropImageView.getBitpmap(),
                    (int) cropRectInView.left,
                    (int) cropRectInView.top,
                    (int) cropRectInView.right,
                    (int) cropRectInView.bottom,
                    Math.min(((int) cropRectInView.width()), 480),
                    Math.min(((int) cropRectInView.height()), 480));
            // The bitmap travels as a Parcelable extra under the key result_data.
            this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("result_data", croppedBitmap));
        }
        this.activity.finish();
    }
}
