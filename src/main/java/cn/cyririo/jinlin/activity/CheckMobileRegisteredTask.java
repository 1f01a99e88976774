/*
 * Checks in the background whether a mobile number is already registered before registration goes
 * on. doInBackground returns the server's answer or, on any app exception, a fixed String;
 * onPostExecute tells these apart by type: a String shows a network-failure toast, true shows a
 * "registered" dialog, and false starts SendVerificationCodeTask.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.ConnectionException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.widget.CustomToast;

import com.cyririo.jinlin.R;

public class CheckMobileRegisteredTask extends AsyncTask<Void, Void, Object> {

    private Context context;
    private String mobile ;
    final RegistActivity activity;

    public CheckMobileRegisteredTask(RegistActivity activity,Context context,String mobile) {
        this.activity = activity;
        this.context = context;
        this.mobile = mobile;
    }

    @Override
    protected Object doInBackground(Void... nothing) {
        // Every exception type maps to the same String, so the String type itself is the error
        // signal and its text is never read.
        try {
            return JinlinApi.fetchStatusById(context, mobile);
        } catch (MessageException e) {
            return new String("网络未连接");
        } catch (ResultException e1) {
            return new String("网络未连接");
        } catch (ConnectionException e) {
            return new String("网络未连接");
        } catch (AppException e) {
            return new String("网络未连接");
        }
    }


    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof String) {
            CustomToast.makeText(context, "网络连接失败", false).show();
        } else if (result != null) {
            // Any non-null, non-String result is cast to Boolean; a null result skips both
            // branches and does nothing.
            boolean isRegistered = (Boolean) result;
            if (isRegistered) {
                BaseActivity.dialog.showTextDialog(null, context.getResources().getString(R.string.mobile_registered), null, true, true, true, context.getResources().getString(R.string.sure_btn), new RegistCheckDismissListener(this), null, null, null);
            } else {
                // Passes the activity as both activity and context, its presenter as the callback,
                // and the activity's own mobile field with spaces stripped, not the mobile given
                // to this task.
                new SendVerificationCodeTask(activity,activity.mobile.replaceAll(" ", ""),activity, activity.presenter,"RegistActivity",null).execute();
            }
        }
        super.onPostExecute(result);
    }
}
