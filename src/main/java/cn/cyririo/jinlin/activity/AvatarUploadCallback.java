/*
 * Reacts to the end of an avatar upload. On success it starts a ProfileImageUploadTask for the
 * activity's avatar path and name with the current user, then shows a toast; on failure it shows a
 * different toast.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.widget.CustomToast;

import com.cloud.upload.UploadCallback;

class AvatarUploadCallback implements UploadCallback
{
    final PersonalActivity activity;

    AvatarUploadCallback(PersonalActivity personalactivity)
    {
    	activity = personalactivity;
    }

    @Override
    public void onComplete(boolean flag, String s)
    {
        if(flag)
        {
            (new ProfileImageUploadTask(activity, activity.avatarFilePath, activity.avatarFileName, JinlinUserEntity.getMe(), true)).execute(new Void[0]);
            CustomToast.makeText(activity, "\u5934\u50CF\u4E0A\u4F20\u6210\u529F", false).show();
        }
        else
            CustomToast.makeText(activity, "\u5934\u50CF\u4E0A\u4F20\u5931\u8D25", false).show();
        // Reached from both branches, so the upload dialog closes whatever the outcome; the null
        // and isShowing checks cover a dialog that was never created or is already gone.
        if(activity.uploadProgress != null && activity.uploadProgress.isShowing())
        {
            activity.uploadProgress.dismiss();
        }
    }
}
