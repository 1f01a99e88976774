/*
 * Shares to Weibo with title, content and url joined into one text, passing the url and image path
 * separately and an empty first argument.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import cn.cyririo.jinlin.utils.ShareUtil;

class CustomShareClickListener implements View.OnClickListener {
    final CustomShareActivity activity;

    CustomShareClickListener(CustomShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareUtil.shareToWeibo("", this.activity.shareTitle + this.activity.shareContent + this.activity.shareUrl,
                this.activity.shareUrl, this.activity.imagePath, this.activity);
    }
}
