/*
 * Closes the picture preview on click and applies the preview_in animation to the exiting screen,
 * with no enter animation (0).
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import com.cyririo.jinlin.R;

class PreviewCloseListener implements View.OnClickListener {

    final PicturePreviewActivity activity;

    PreviewCloseListener(PicturePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, R.anim.preview_in);
    }
}
