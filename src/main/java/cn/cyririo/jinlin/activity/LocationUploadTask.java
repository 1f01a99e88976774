/*
 * Reports a latitude, longitude and address to the server on a background thread. There is no
 * onPostExecute override, so the result is not used, whether the upload succeeds or fails.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;

public class LocationUploadTask extends AsyncTask<Void, Void, Object> {
	private String latitude;
	private String longitude;
	private String  address;
	private Context context;

	final JinlinActivity activity;
	public LocationUploadTask(JinlinActivity activity,Context context,
			String latitude,String longitude,String address){
		this.activity = activity;
		this.context = context;
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
	}
	
	@Override
	protected Object doInBackground(Void... params) {
		return updateLocation(params);
	}
	
	/**
	 * The coordinates arrive as Strings already formatted by the caller. These three exception
	 * types become String messages instead of escaping doInBackground.
	 */
	protected Object updateLocation(Void... params) {
		Object result = null;
		try {
			result = JinlinApi.reportLocation(this.context, this.latitude, this.longitude, this.address);
		}catch (MessageException e) {
			result = new String("网络未链接");
		}catch (ResultException e){
			result = new String("认证失败");
		}catch (AppException e){
			result = new String("网络未链接");
		}
		return result;
	}
	
}
