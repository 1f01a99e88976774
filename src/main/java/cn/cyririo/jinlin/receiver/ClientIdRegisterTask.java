/*
 * Authorizes a client ID with the server through JinlinApi.authorizeClient in the background. The
 * result is the API's result, an error message string, or null when there is nothing to send.
 */
package cn.cyririo.jinlin.receiver;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;

class ClientIdRegisterTask extends AsyncTask<Void, Void, Object> {

    private String clientId, pushToken;
    private Context context;

    public ClientIdRegisterTask(Context context, String pushToken, String clientId) {
        this.clientId = clientId;
        this.context = context;
        this.pushToken = pushToken;
    }

    @Override
    protected Object doInBackground(Void... params) {
        return registerClient(params);
    }


    protected Object registerClient(Void... params) {
        Object result = null;
        // Both values must be non-empty, although only clientId is sent. Otherwise the result
        // stays null and no request is made.
        if (!TextUtils.isEmpty(this.pushToken) && !TextUtils.isEmpty(clientId)) {
            try {
                Log.e("ClientID",clientId);
                // Each failure type becomes a String result, which onPostExecute tells apart from
                // a real result by its type alone.
                result = JinlinApi.authorizeClient(this.context, clientId);
            } catch (MessageException me) {
                result = new String("网络不给力，请稍后重试.");
            } catch (ResultException re) {
                result = new String("权限验证错误.");
            } catch (AppException e) {
                result = new String(e.toString());
            }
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
