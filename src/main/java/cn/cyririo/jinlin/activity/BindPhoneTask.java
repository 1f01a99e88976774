/*
 * Requests an SMS code for a phone number on a background thread and, when the call returns
 * anything other than a String, opens the broadcast overview screen from the VerifyActivity.
 * Failures are turned into String messages in doInBackground, so onPostExecute tells success from
 * failure only by the result's type.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;

public class BindPhoneTask extends AsyncTask<Void, Void, Object> {
	final VerifyActivity activity;
	private Context context;
	private String accessKey;
	private String phone;
	
	public BindPhoneTask(VerifyActivity activity,Context context,String accessKey,String phone) {
        super();
        this.activity = activity;
		this.context = context;
		this.accessKey = accessKey;
		this.phone = phone;
	}

	@Override
	protected Object doInBackground(Void... params) {
		Object data = null;
		try {
			// Network and result failures map to fixed messages; any other AppException yields its
			// toString text.
			data = JinlinApi.requestSmsCode(context, accessKey, phone);
		} catch (MessageException e) {
			data = new String("网络连接失败");
		} catch (ResultException e) {
			data = new String("认证失败");
		} catch (AppException e) {
			data = new String(e.toString());
		}

		return data;
	}

	@Override
	protected void onPostExecute(Object data) {
		// A null result from requestSmsCode is not a String either, so it also starts the overview
		// screen.
		if (!(data instanceof String)) {
			BroadcastOverviewActivity.start(activity);
		}
		super.onPostExecute(data);
	}
}
