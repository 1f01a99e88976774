/*
 * Asks the server to send a verification code to a mobile number, showing a progress dialog from
 * onPreExecute until onPostExecute. doInBackground wraps the mobile in a JinlinVerificationCode
 * and returns the API result or a String per exception; onPostExecute toasts a network message for
 * any String and otherwise calls callback.apply with the context.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinVerificationCode;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.prefs.ContextCallback;
import cn.cyririo.jinlin.widget.CustomProgress;
import cn.cyririo.jinlin.widget.CustomToast;

import com.cyririo.jinlin.R;

public class SendVerificationCodeTask extends AsyncTask<Void, Void, Object> {

    Activity activity;
    Context context;
    String mobile ;
    CustomProgress progress;
    JinlinVerificationCode verificationCode = null;
    ContextCallback callback;
    Object result = null;
    String source;
    String extra;
    public SendVerificationCodeTask(Activity activity,String mobile,Context context,ContextCallback callback,String source,String extra) {
        this.context = context;
        this.mobile = mobile;
        this.callback = callback;
        this.source = source;
        this.extra = extra;
        this.activity = activity;
    }

    /**
     * Runs on the UI thread before the background work, so the progress dialog is already up when
     * the request starts.
     */
    protected void onPreExecute() {

        progress = CustomProgress.show(context, context.getResources().getString(R.string.verification_mobile_msg), false, null);
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Void... nothing) {
        verificationCode = new JinlinVerificationCode();
        verificationCode.setMobile(mobile);
        try {

            // Kept in the result field as well as returned; the onPostExecute parameter of the
            // same name shadows that field.
            result = JinlinApi.sendVerificationCode(verificationCode,context);

        } catch (MessageException e) {
            return new String("网络未连接");
        } catch (ResultException e) {
           return new String("验证失败");
        } catch (AppException e) {
            return new String(e.toString());
        }

        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        if(progress!= null&&progress.isShowing()){
            progress.dismiss();
            progress = null;
        }
        // Any String, whichever exception produced it, shows the same fixed toast; the specific
        // message is dropped.
        if ( result instanceof String) {
            CustomToast.makeText(context, "网络未连接", false).show();
        }
        else{
            // Runs only on success and is the caller's only signal that the code was sent.
            callback.apply(context);
        }
        super.onPostExecute(result);
    }

}
