/*
 * Logs an analytics event and rotates the activity's bitmap by 90 degrees per tap, storing the
 * rotated bitmap before showing it, so repeated taps add up.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CropImageRotateClickListener implements View.OnClickListener {
    final CropImageActivity activity;
    CropImageRotateClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.activity, "CropImageRotateClick");
        this.activity.bitmap = this.activity.rotateBitmap(this.activity.bitmap, 90);
        this.activity.cropImageView.setImageBitmap(this.activity.bitmap);
    }
}
