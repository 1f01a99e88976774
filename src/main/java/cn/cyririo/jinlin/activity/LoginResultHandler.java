/*
 * Decides what follows a LoginTask result, after first dismissing LoginActivity's progress dialog
 * if one exists. A String result means the request failed, and an account-error dialog is shown. A
 * JinlinLoginResponse is judged by its first user entity. A user with a mobile number has the
 * session saved, the main screen started, chat initialised and a push token registered. A user
 * with only a pristine mobile is sent to phone binding, and any other user gets the banned dialog.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.JinlinLoginEntity;
import cn.cyririo.jinlin.domain.JinlinLoginResponse;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.receiver.ClientIdManager;
import cn.cyririo.jinlin.utils.UserPrefs;

import com.cyririo.jinlin.R;

class LoginResultHandler implements LoginResultCallback {
    final LoginActivity activity;
    
    LoginResultHandler(LoginActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLoginResult(Object result, Context context, JinlinLoginEntity entity) 
    {
        if(activity.progressDialog !=null)
            activity.progressDialog.dismiss();

        if(result instanceof String)
        {
            // The string's own text is never shown; every failure gets the same account-error
            // message.
            BaseActivity.dialog.showTextDialog(null, context.getResources().getString(R.string.accout_error), null, true, true, true,
                    context.getResources().getString(R.string.sure_btn), new LoginErrorDismissListener(this), null, null, null);
        }
        else {
            JinlinLoginResponse loginResponse = ((JinlinLoginResponse) result);
            // Only the first entity decides the branch; if it is null, nothing happens beyond the
            // progress dialog being closed.
            if (loginResponse != null && loginResponse.getEntities().get(0) != null) {
                if (!TextUtils.isEmpty(loginResponse.getEntities().get(0).getMobile())) {
                    UserPrefs.saveLoginUser(context, loginResponse.getAccessToken(), loginResponse.getEntities().get(0));
                    UserPrefs.saveLoginEntity(context, entity);
                    // The token, the user and the login entity are saved before the main screen
                    // starts and before the user name is read back through
                    // JinlinUserEntity.getMe() to register the push token under it.
                    JinlinActivity.start(context);
                    JinlinAppContext.getInstance().getChatManager().init2();
                    String userName = JinlinUserEntity.getMe().getUserName();
                    ClientIdManager.getInstance().registerPushToken(context, userName);
                    // Finishing the login activity takes it off the back stack, so Back from the
                    // main screen does not return to it.
                    activity.finish();
                } else if (loginResponse.getEntities().get(0).getMobilePristine() != null) {
                    // The session is kept, so that binding the phone and the screen it opens act as this user.
                    UserPrefs.saveLoginUser(context, loginResponse.getAccessToken(), loginResponse.getEntities().get(0));
                    UserPrefs.saveLoginEntity(context, entity);
                    Intent intent = new Intent(context, BindPhoneActivity.class);
                    intent.putExtra("mobile", loginResponse.getEntities().get(0).getMobilePristine());
                    intent.putExtra("username", loginResponse.getEntities().get(0).getUserName());
                    // Here the context itself is cast to Activity and finished, so this path
                    // requires the context to be an Activity.
                    context.startActivity(intent);
                    ((Activity) (context)).finish();
                } else {
                    // Neither a mobile nor a pristine mobile is present, so the account is treated
                    // as banned.
                    BaseActivity.dialog.showTextDialog(null, context.getResources().getString(R.string.accout_ban), null, true, true, true,
                            context.getResources().getString(R.string.sure_btn), new LoginBanDismissListener(this), null, null, null);
                }

            }

        }
    }

}
