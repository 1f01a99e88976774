/*
 * Background task that sends a profile update through JinlinApi.updateProfile for the given user.
 * Exceptions become String results. onPostExecute first dismisses the activity's saving progress.
 * A String then shows a failure toast. Any other result stores the UserIwant on the current user,
 * saves it as the login user, broadcasts the user-info change and closes the screen.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.UserIwant;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.utils.UserPrefs;
import cn.cyririo.jinlin.widget.CustomToast;

import java.util.HashMap;

public class SaveIwantTask extends AsyncTask<Void, Void, Object> {
	 final SayIWantActivity activity;
	private Context context;
	private String userName;
	private HashMap<String, Object> params;
	/**
	 * Kept apart from params so the local user entity can take the same value once the server
	 * accepts it.
	 */
	private UserIwant iwant;

	public SaveIwantTask(SayIWantActivity activity0, Context context,UserIwant pram0, String userName,HashMap<String, Object> params) {
		super();
		activity=activity0;
		this.context = context;
		this.userName = userName;
		this.params = params;
		this.iwant = pram0;
	}

	@Override
	protected Object doInBackground(Void... params) {
		return requestSave(params);
	}

	// 执行请求
	protected Object requestSave(Void... params) {
		try {
			// Sends this.params, the map from the constructor; the method's own params argument is
			// the empty varargs.
			return JinlinApi.updateProfile(context, userName, this.params);

		} catch (MessageException e) {
			return new String("网络异常");
		} catch (ResultException e) {
			return new String("认证失败");
		} catch (AppException e) {
			return new String(e.toString());
		}
	}

	protected void onPostExecute(Object result) {
		// The field is cleared only when the progress was still showing.
		if(activity.progress!= null){
			if(activity.progress.isShowing()){
				activity.progress.dismiss();
				activity.progress = null;
			}
		}
		
		if (result instanceof String) {
			CustomToast.makeText(context, "保存失败", false).show();
		} else {
			CustomToast.makeText(context, "保存成功", false).show();
			
			// The shared current-user entity is changed in place, and then persisted.
			JinlinUserEntity entity = JinlinUserEntity.getMe();			
			entity.setiWant(this.iwant);

			// 保存
			UserPrefs.saveLoginUser(activity, null, entity);
			JinlinAppContext.getInstance().broadcastUserInfoChange(activity, entity);
			activity.finish();
		}
		super.onPostExecute(result);
	}
}
