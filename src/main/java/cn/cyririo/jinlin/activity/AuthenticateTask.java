/*
 * Fetches a broadcast by the given identifier on a background thread and hands the result, or an
 * error message string, to the detail activity's shared response dispatcher. doInBackground
 * delegates to authenticate on a worker thread. onPostExecute then runs on the UI thread: it
 * closes the activity's loading dialog first and dispatches after that.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.CodeException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;

public class AuthenticateTask extends AsyncTask<Void, Void, Object> {
    final NBBroadcastDetailActivity activity;
    private String account;
    private Context context;

    @Override
    protected Object doInBackground(Void... params) {
        return authenticate(params);
    }

    public AuthenticateTask(
            NBBroadcastDetailActivity nbbroadcastdetailactivity,
            Context context1,
            String s) {
        activity = nbbroadcastdetailactivity;
        context = context1;
        account = s;
    }

    /**
     * Each caught exception becomes a String instead of propagating, so the dispatcher tells
     * failure from success only by whether the result is a String.
     */
    protected Object authenticate(Void avoid[]) {
        Object s;
        try {
            s = JinlinApi.fetchBroadcastById(context, account);
        } catch (MessageException e) {
            return new String("网络未链接");
        } catch (ResultException e) {
            return new String("认证失败");
        } catch (CodeException e) {
            return new String(e.getMessage());
        } catch (AppException e) {
            return new String(e.getMessage());
        }
        return s;
    }

    protected void onPostExecute(Object obj) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
            // Nulling the field after dismissing keeps a later completion from dismissing the same
            // dialog a second time.
            activity.loadingDialog = null;
        }
        NBBroadcastDetailActivity.dispatchBroadcastResponse(activity, obj, account, context);
        super.onPostExecute(obj);
    }
}
