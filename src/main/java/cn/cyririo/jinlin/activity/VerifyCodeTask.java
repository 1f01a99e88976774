/*
 * Checks a mobile number and SMS code against the server in the background. On success it
 * continues the flow that opened VerifyActivity: registration, phone binding or password reset.
 * Any failure becomes a String and shows a verification-failure dialog instead. onPostExecute
 * first closes the activity's progress dialog, if it is showing, and clears the reference.
 */
package cn.cyririo.jinlin.activity;

import android.os.AsyncTask;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;

import com.cyririo.jinlin.R;

class VerifyCodeTask extends AsyncTask<Void, Void, Object> {
    final VerifyActivity activity;
    String mobile=null;
    String code=null;
    Object result=null;
    
    public VerifyCodeTask(VerifyActivity activity,String mobile, String code){
        super();
        this.activity = activity;
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    protected Object doInBackground(Void... params) {
        return verifyCode();
    }
    
    /**
     * A successful result is also kept in the result field; on failure a message is returned and
     * result keeps its previous value.
     */
    protected Object verifyCode(){
        try {
            result = JinlinApi.fetchPairInfo(activity, mobile, code);
        } catch (MessageException e) {
            return new String("网络连接失败");
        } catch (ResultException e) {
            return new String("认证失败");
        } catch (AppException e) {
            return new String(e.toString());
        }
        return result;
    }

    @Override
    protected void onPostExecute( Object data) {
        // Nulling the field after dismissing means a later pass skips this block.
        if(activity.progressDialog!=null&&activity.progressDialog.isShowing()){
            activity.progressDialog.dismiss();
            activity.progressDialog=null;
        }
        if (data instanceof String) {
            // The VerifyCodeErrorClickListener makes the dialog's confirm button simply dismiss
            // it.
            BaseActivity.dialog.showTextDialog(null,activity.getResources().getString(R.string.verification_code_fail),
                    null, true, true, true,
                    activity.getResources().getString(R.string.sure_btn),
                    new VerifyCodeErrorClickListener(this), null,
                    null, null);
        }else{
            // sourceActivity is the receiver of equals, so it must not be null; a name that
            // matches no branch does nothing.
            if(activity.sourceActivity.equals("RegistActivity")){
                activity.registerAccount(mobile);
             }else if(activity.sourceActivity.equals("BindPhoneActivity")){
                 // Spaces are stripped from the displayed phone number before sending, e.g. "123
                 // 4567 8901" becomes "12345678901".
                 new BindPhoneTask(activity,activity,activity.accessKey,activity.phoneNumber.replace(" ", "")).execute();
             }else if(activity.sourceActivity.equals("FindPasswordActivity")){
               // Reset receives the checked code first and the space-stripped phone number second.
               ResetNewPasswordActivity.start(activity, code,activity.phoneNumber.replace(" ", ""));
                 
             }
       
        }
        super.onPostExecute(data);
    }

}
