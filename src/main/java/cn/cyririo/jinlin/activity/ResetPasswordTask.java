/*
 * Changes the user's password in the background, given already-hashed old and new passwords, then
 * updates the saved login and the chat session. doInBackground returns the API result or a String
 * per exception kind; onPostExecute closes the progress dialog, ignores network and authentication
 * messages, shows a dialog for other errors, and on success relogs into chat after 4000 ms.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinLoginEntity;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.utils.Md5Util;
import cn.cyririo.jinlin.utils.UserPrefs;

import com.easemob.chat.EMChatManager;
import com.cyririo.jinlin.R;

public class ResetPasswordTask extends AsyncTask<Void, Void, Object> {

    private Context context;
    private String username;
    private String originalPassword;
    private String newPassword;
    final ResetPasswordActivity activity;

    public ResetPasswordTask(ResetPasswordActivity activity,Context context,String username, String originalPassword,String newPassword) {
        this.activity = activity;
        this.username = username;
        this.context = context;
        this.originalPassword = originalPassword;
        this.newPassword = newPassword;
    }

    @Override
    protected Object doInBackground(Void... nothing) {
        try {
            return JinlinApi.changePassword(context, username, originalPassword,newPassword);
        } catch (MessageException e) {
            return new String("网络未链接");
        } catch (ResultException e1) {
            return new String("认证失败");
        } catch (AppException e) {
            return new String(e.toString());
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if(activity.progressDialog!=null&&activity.progressDialog.isShowing()){
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        if ( result instanceof String) {
            String message = (String)result;
            // The two known messages are matched by exact text and show nothing; any other String,
            // which comes from AppException.toString, opens the error dialog.
            if(message.equals("网络未链接")){

            }
            else if(message.equals("认证失败")){

            }
            else{
                BaseActivity.dialog.showTextDialog(null, activity.getResources().getString(R.string.mobile_input_original_error), null, true, true, true, activity.getResources().getString(R.string.sure_btn), new ResetPasswordFailDismissListener(this), null, null, null);
            }
        }
        else{
            // Updates the stored login entity in place and persists it, so the saved credentials
            // match the changed password.
            JinlinLoginEntity loginEntity = JinlinLoginEntity.getLoginEntity();
            String userToken = JinlinUserEntity.getMe().getUserName();
            loginEntity.setUserPassword(this.newPassword);
            UserPrefs.saveLoginEntity(context,loginEntity);
            EMChatManager.getInstance().logout();
            // newPassword already arrives hashed from ResetPasswordSaveListener, so the chat
            // password is a hash of that hash; the user name comes from JinlinUserEntity.getMe,
            // not from username.
            String password = Md5Util.md5(newPassword);
            // log back in to the chat server with the new password after a delay
            new Handler().postDelayed(new DelayedLoginRunnable(this, userToken, password), 4000);
            // The activity finishes right away, while the Handler created here on the main thread
            // still runs the login 4000 ms later.
            activity.finish();
        }
        super.onPostExecute(result);
    }
}
