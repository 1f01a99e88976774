/*
 * Fetches a user's profile in the background and, on success, stores it as the logged-in user in
 * local preferences. Errors come back as String messages and are dropped, so nothing is saved and
 * the caller gets no signal. SplashAnimationListener starts it just before opening the main
 * screen, so the save may finish after that screen is shown.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.JinlinUserInfoEntity;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.utils.UserPrefs;

public class FetchUserInfoTask extends AsyncTask<Void, Void, Object> {
	private Context context;
    private String userName;
    final SplashActivity activity;
    
    public FetchUserInfoTask(SplashActivity activity,Context context,String userName){
    	this.activity = activity;
        this.context = context;
        this.userName = userName;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    @Override
    protected Object doInBackground(Void... params) {
        Object data = null;
        try {
            data = JinlinApi.fetchUserInfo(context, userName);
        } catch (MessageException e) {
            data = new String("网络未连接");
        } catch (ResultException e) {
            data = new String("认证失败");
        } catch (AppException e) {
            data = new String(e.toString());
        }

        return data;
    }
    @Override
    protected void onPostExecute(Object data) {
        if (!(data instanceof String)) {
        	// The cast assumes any non-String result is a JinlinUserInfoEntity; a null result
        	// would also reach this branch.
        	UserPrefs.saveLoginUser(context, null, JinlinUserEntity.fromJinlinUserInfoEntity((JinlinUserInfoEntity)data));
        }
        super.onPostExecute(data);
    }

}
