/*
 * Sends the request on a background thread and returns either the API's result or a String
 * describing the failure. onPostExecute tells the two apart by type alone, so a String returned by
 * the API itself would also count as a failure.
 */
package cn.cyririo.jinlin.activity;

import android.os.AsyncTask;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinVerificationCode;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.widget.CustomToast;

/**
 * Requests an SMS code for the mobile number. The countdown starts on the UI thread before the
 * request, whatever the request's outcome.
 */
class VerifySendCodeTask extends AsyncTask<Void, Void, Object> {
    final VerifyActivity activity;
    /**
     * Fields rather than locals, written on the background thread. onPostExecute works from its
     * parameter instead.
     */
    JinlinVerificationCode verificationCode = null;
    Object result = null;
    String mobile;

    public VerifySendCodeTask(VerifyActivity activity,String mobile){
        super();
        this.activity = activity;
        this.mobile = mobile;
    }
    @Override
    protected void onPreExecute() {
        // 开始倒计时     
        activity.countDownTimer.start();
        // Clears any code typed for an earlier request.
        activity.codeEditText.setText("");
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Void... params) {
        return requestCode();
    }

    protected Object requestCode() {
    	verificationCode = new JinlinVerificationCode();
        verificationCode.setMobile(mobile);
        // Network errors map to one message and result errors to another. Any other AppException
        // maps to its toString, and all three become a String result.
        try {
            result = JinlinApi.sendVerificationCode(verificationCode, activity);
        } catch (MessageException e) {
            return new String("网络未连接");
        } catch (ResultException e) {
            return new String("认证失败");
        } catch (AppException e) {
            return new String(e.toString());
        }
        // A null result from the API is returned as null, which onPostExecute treats as success
        // because null is not a String.
        return result;
    }

    @Override
    protected void onPostExecute(Object data) {
        // Every failure shows the same network message. The specific error String is not
        // displayed.
        if (data instanceof String) {
            CustomToast.makeText(activity, "网络连接失败", false).show();
        } else {
            CustomToast.makeText(activity, "短信验证码，已发送", false).show();
        }
        super.onPostExecute(data);
    }
}
