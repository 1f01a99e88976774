/*
 * Logs an analytics event, then closes the crop screen with RESULT_CANCELED and no data, so the
 * caller receives no bitmap.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CropImageCancelClickListener implements View.OnClickListener {
    final CropImageActivity activity;
    CropImageCancelClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.activity, "CropImageCancelClick");
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}
