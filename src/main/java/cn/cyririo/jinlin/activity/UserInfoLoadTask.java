/*
 * Loads a user's detailed info by user name in the background and, if that succeeds, fills the
 * activity's userDetailLayout with it. A failure becomes a String result, and no toast or dialog
 * is shown for it.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinUserInfoEntity;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;

public class UserInfoLoadTask extends AsyncTask<Void, Void, Object> {
	private String userName;
	private Context context;
	final DetailedInformationActivity activity;
	public UserInfoLoadTask(DetailedInformationActivity activity,Context context , String userName){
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
		return loadUserInfo(params);
	}

	/**
	 * The String texts tell a network error, an auth failure and other app errors apart, but
	 * onPostExecute checks only the result's type, not its text.
	 */
	protected Object loadUserInfo(Void... params){
		Object result = null;
		try {
			JinlinUserInfoEntity entity = JinlinApi.fetchUserInfo(this.context, this.userName);
			result = entity;
		}catch (MessageException e) {
			result = new String("网络未连接");
		}catch (ResultException e) {
			result = new String("认证失败");
		}catch (AppException e) {
			result = new String(e.toString());
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		if(!(result instanceof String)){
			JinlinUserInfoEntity user = (JinlinUserInfoEntity)result;
			activity.userDetailLayout.setJinLinUiValue(user);
		}
		super.onPostExecute(result);
	}
	
}
