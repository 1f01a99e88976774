/*
 * Upload callback that continues registration once the avatar upload reports its outcome. On
 * success it starts a RegisterTask with the same register data and avatar key; on failure it shows
 * a retry toast.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.domain.JinlinRegister;
import cn.cyririo.jinlin.task.RequestType;
import cn.cyririo.jinlin.widget.CustomProgress;
import cn.cyririo.jinlin.widget.CustomToast;

class RegisterResultCallback implements com.cloud.upload.UploadCallback {

	final VerifyActivity activity;
	final JinlinRegister register;
	final String avatarKey;
	final CustomProgress progress;

	RegisterResultCallback(VerifyActivity activity1, JinlinRegister register,
						   String avatarKey, CustomProgress progress) {
		super();
		activity = activity1;
		this.register = register;
		this.avatarKey = avatarKey;
		this.progress = progress;
	}

	@Override
	public void onComplete(boolean success, String key) {

		if (success) {
			RegisterTask task = new RegisterTask(activity, register, avatarKey,
					RequestType.GET_CREATECOMMUNIT_DATA, activity);
			task.execute();
		} else {
			CustomToast.makeText(activity, "注册失败,请重试.", false).show();
		}
		// The progress indicator is dismissed in both branches, right after the task is started
		// rather than after it finishes.
		progress.dismiss();
	}
}
