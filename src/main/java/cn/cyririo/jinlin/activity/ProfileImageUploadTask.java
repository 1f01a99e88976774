/*
 * Updates the user's profile with a new avatar or background image name in the background. The
 * constructor chooses the payload: an avatar sends a full image URL built from the name, and a
 * background sends the bare name. Only a successful avatar update is copied locally: the new URL
 * is saved in the stored login user and the change is broadcast.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.utils.UserPrefs;

import java.util.HashMap;

public class ProfileImageUploadTask extends AsyncTask<Void, Void, Object> {
	private Context context;
	private String userId;
	private boolean isAvatar;
	private String imageName;
	private JinlinUserEntity user;
	HashMap<String, Object> params = null;
	private String uploadType = "";
	public ProfileImageUploadTask(Context context, String userId,
			String imageName, JinlinUserEntity user, boolean isAvatar) {
		this.context = context;
		this.userId = userId;
		this.imageName = imageName;
		this.user = user;
		this.isAvatar = isAvatar;
		params = new HashMap<String, Object>();
		if (isAvatar) {
			uploadType = "avatar";
			params.put("avatar_url", "http://images.example/" + this.imageName);
		} else {
			uploadType = "userbackground";
			params.put("background", this.imageName);
		}
	}

	@Override
	protected Object doInBackground(Void... params) {
		return uploadImage(params);
	}

	/**
	 * this.params is needed here because the varargs parameter of the same name shadows the field.
	 */
	protected Object uploadImage(Void... params) {
		Object result = null;
		try {
			result = JinlinApi.updateProfile(
					this.context, user.getUserName(), this.params);
		}catch (MessageException e) {
			result = new String("网络未连接");
		}catch (ResultException e) {
			result = new String("未认证");
		}catch (AppException e) {
			result = new String(e.toString());
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		// A background update changes nothing locally, and a failed update, signalled by a String
		// result, leaves the stored user as it was.
		if(!(result instanceof String)&&(isAvatar)){
			JinlinUserEntity me = JinlinUserEntity.getMe();
			me.setAvatorUrl("http://images.example/" + imageName);
			UserPrefs.saveLoginUser(context, null, me);
			JinlinAppContext.getInstance().broadcastUserInfoChange(
					context, me);
		}
		super.onPostExecute(result);
	}

}
