/*
 * Handles the save click on the password-change screen: logs an analytics event and, only if
 * onComplete2 returns true, shows a progress dialog and starts ResetPasswordTask with both
 * passwords trimmed and MD5-hashed.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import cn.cyririo.jinlin.utils.Md5Util;
import cn.cyririo.jinlin.widget.CustomProgress;

import com.umeng.analytics.MobclickAgent;

class ResetPasswordSaveListener implements View.OnClickListener {

    final ResetPasswordActivity activity;

    ResetPasswordSaveListener(ResetPasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "ResetPasswordActivitySaveClick");
        if (activity.onComplete2()) {
            activity.progressDialog = CustomProgress.show(activity,"正在修改密码...", false, null);
            // ResetPasswordTask reads activity.progressDialog and dismisses it when the request
            // finishes.
            new ResetPasswordTask(activity,activity,activity.userName, Md5Util.md5(activity.originalPassword.trim()), Md5Util.md5(activity.newPassword.trim())).execute();
        }
    }
}
