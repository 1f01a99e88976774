/*
 * Completes the automatic login after a password reset. When the response's first user has a
 * mobile, it saves the session, clears force refresh, opens the main screen, starts chat and push
 * registration, and closes the reset task's activity. Any other response is dropped silently.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.JinlinLoginEntity;
import cn.cyririo.jinlin.domain.JinlinLoginResponse;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.receiver.ClientIdManager;
import cn.cyririo.jinlin.utils.UserPrefs;

class ResetPasswordLoginCallback implements LoginResultCallback {

    final ResetPasswordLoginTask task;

    ResetPasswordLoginCallback(ResetPasswordLoginTask task) {

        this.task = task;
    }

    @Override
    public void onLoginResult(Object result, Context context, JinlinLoginEntity loginEntity) {

        JinlinLoginResponse loginResponse = ((JinlinLoginResponse) result);
        // There is no String check and no binding or ban path here, unlike RegisterLoginCallback.
        // The first entity must have a non-empty mobile for anything to happen.
        if (loginResponse != null && loginResponse.getEntities().get(0) != null && !TextUtils.isEmpty(loginResponse.getEntities().get(0).getMobile())) {
            UserPrefs.saveLoginUser(context, loginResponse.getAccessToken(), loginResponse.getEntities().get(0));
            UserPrefs.saveLoginEntity(context, loginEntity);
            JinlinAppContext.getInstance().setForceRefresh(false);
            JinlinActivity.start(context);
            JinlinAppContext.getInstance().getChatManager().init2();
            String clientToken = JinlinUserEntity.getMe().getUserName();
            ClientIdManager.getInstance().registerPushToken(context, clientToken);
            // This finishes task.activity, not the context parameter.
            this.task.activity.finish();
        }
    }
}
