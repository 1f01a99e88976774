package cn.cyririo.jinlin.adapter;

import cn.cyririo.jinlin.widget.CustomProgress;
import cn.cyririo.jinlin.widget.CustomToast;

import com.cloud.upload.UploadCallback;

/**
 * Shows a toast when the upload fails, and closes the progress dialog whether it succeeds or
 * fails.
 */
class RegisterCallback implements UploadCallback {
    final CustomProgress progress;
    final RegisterClickListener clickListener;

    RegisterCallback(RegisterClickListener clickListener,CustomProgress progress) {
        this.clickListener = clickListener;
        this.progress = progress;
    }

    @Override
    public void onComplete(boolean result, String msg) {
        if (!result) {
            CustomToast.makeText(clickListener.adapter.context, "注册失败,请重试.", false).show();
        }
        // Sits outside the branch, so the dialog is closed on success and on failure.
        progress.dismiss();
    }
}
