/*
 * Logs the client out through JinlinApi.logout in the background. Each failure becomes an error
 * message string, which onPostExecute ignores.
 */
package cn.cyririo.jinlin.receiver;

import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;

public class UnregisterTask extends AsyncTask<Void, Void, Object> {

    private String clientId;
    private Context context;

    public UnregisterTask(Context context, String clientId) {
        this.clientId = clientId;
        this.context = context;
    }

    @Override
    protected Object doInBackground(Void... params) {
        return unregisterClient(params);
    }

    protected Object unregisterClient(Void... params) {
        Object result = null;

        // The two specific failure types get fixed messages; any other AppException yields its
        // toString() text.
        try {
            result = JinlinApi.logout(context);
        } catch (MessageException me) {
            result = new String("网络不给力，请稍后重试.");
        } catch (ResultException re) {
            result = new String("权限验证错误.");
        } catch (AppException e) {
            result = new String(e.toString());
        }

        return result;
    }

    @Override
    protected void onPostExecute(Object o) {
        if (o instanceof String) {
            // errors are ignored
        }
    }

}
