package cn.cyririo.jinlin.adapter;

import cn.cyririo.jinlin.activity.RegisterTask;
import cn.cyririo.jinlin.domain.JinlinRegister;
import cn.cyririo.jinlin.task.RequestType;
import cn.cyririo.jinlin.widget.CustomProgress;
import cn.cyririo.jinlin.widget.CustomToast;

import com.cloud.upload.UploadCallback;

/**
 * Sends the registration under the uploaded avatar's name when the upload succeeds, shows a toast
 * when it fails, and closes the progress dialog either way.
 */
class RegisterCallback implements UploadCallback {
    final CustomProgress progress;
    final RegisterClickListener clickListener;
    final JinlinRegister request;
    final String avatarName;

    RegisterCallback(RegisterClickListener clickListener,CustomProgress progress, JinlinRegister request, String avatarName) {
        this.clickListener = clickListener;
        this.progress = progress;
        this.request = request;
        this.avatarName = avatarName;
    }

    @Override
    public void onComplete(boolean result, String msg) {
        if (!result) {
            CustomToast.makeText(clickListener.adapter.context, "注册失败,请重试.", false).show();
        } else {
            // No verify screen is involved here; RegisterTask keeps its activity but never reads it.
            new RegisterTask(null, request, avatarName, RequestType.GET_REGISTERUSER_DATA, clickListener.adapter.context).execute();
        }
        // Sits outside the branch, so the dialog is closed on success and on failure.
        progress.dismiss();
    }
}
