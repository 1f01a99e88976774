/*
 * Sends a password reset with a verification code in the background and, on success, logs in with
 * the new password. doInBackground returns the API result or a String message chosen by exception
 * type; onPostExecute closes the activity's progress dialog, toasts any String, and otherwise runs
 * LoginTask with a password login entity.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinLoginEntity;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.widget.CustomToast;

class ResetPasswordLoginTask extends AsyncTask<Void, Void, Object> {

    private Context context;
    private String username;
    private String code;
    private String password;

    final ResetNewPasswordActivity activity;

    public ResetPasswordLoginTask(ResetNewPasswordActivity activity,Context context, String username, String code,String password) {
        this.activity = activity;
        this.context = context;
        this.username = username;
        this.code = code;
        this.password = password;
    }

    @Override
    protected Object doInBackground(Void... nothing) {
        try {

            return JinlinApi.resetPassword(context,username, code,password);
        } catch (MessageException e) {
            return new String("网络未连接");
        } catch (ResultException e1) {
            return new String("认证失败");
        } catch (AppException e) {
            return new String(e.toString());
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // Closed and cleared before branching, so the dialog goes away on both failure and
        // success.
        if(activity.progressDialog!=null&&activity.progressDialog.isShowing()){
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        // Any non-String result, null included, counts as success and leads to the login.
        if ( result instanceof String) {
            CustomToast.makeText(context, (String) result, false).show();
        }
        else{
            // log in with the new password
            JinlinLoginEntity loginEntity = new JinlinLoginEntity("password",username,password);
            // The callback is stored on the activity before LoginTask starts, so the activity
            // holds a reference to it while the login runs.
            activity.resetTask = new ResetPasswordLoginCallback(this);
            new LoginTask(loginEntity, this.context,activity.resetTask).execute();
        }
        super.onPostExecute(result);
    }
}
