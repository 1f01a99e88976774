/*
 * Runs the login request in the background and hands the result to a LoginResultCallback.
 * doInBackground returns either the API response or a String made from a caught exception.
 * onPostExecute then passes that value, with the stored context and entity, to the callback.
 * Callers therefore tell failure from success by the result's type alone.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinLoginEntity;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;

public  class LoginTask extends AsyncTask<Void,Void,Object>
{
    private JinlinLoginEntity entity;
    private Context context;
    private LoginResultCallback callback;

    @Override
    protected Object doInBackground(Void... voids) {
        return loginInBackground(voids);
    }

    public LoginTask(JinlinLoginEntity entity,Context context,LoginResultCallback callback)
    {
        this.entity=entity;
        this.context=context;
        this.callback=callback;
    }


    protected Object loginInBackground(Void... voids) {
            Object response;
            try {
                // Each of the three caught exception types becomes a String, which
                // LoginResultHandler treats as a failure whatever its text.
                response = JinlinApi.login(entity,context);
            } catch (MessageException e) {
                response = new String("网络连接失败");
            } catch (ResultException e) {
                response = new String("认证失败");
            } catch (AppException e) {
                response=new String(e.toString());
            }
            return response;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object result) {
        // The callback runs before the superclass method, in onPostExecute.
        callback.onLoginResult(result,context,entity);
        super.onPostExecute(result);
    }
}
