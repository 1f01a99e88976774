/*
 * Handles the finish button of the share screen by share type: type 1 does nothing, type 2 shares
 * to Weibo and closes the screen only when ShareUtil reports Weibo as valid, and any other type is
 * ignored.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import cn.cyririo.jinlin.utils.ShareUtil;

class CustomShareFinishClickListener implements View.OnClickListener {
    final CustomShareActivity activity;

    CustomShareFinishClickListener(CustomShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.shareType == 1) {
        } else if (this.activity.shareType == 2) {
            ShareUtil.shareToWeibo("", this.activity.shareTitle + this.activity.shareContent + this.activity.shareUrl,
                    this.activity.shareUrl, this.activity.imagePath, this.activity);
            if (ShareUtil.isWeiboValid() == true) {
                this.activity.finish();
            }
        }
    }
}
