/*
 * Posts a profile update for a user in the background and shows a long toast only when the update
 * fails, with a message chosen by the caught exception type.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;

import java.util.HashMap;

public class TagSaveTask extends AsyncTask<Void, Void, Object> {
	private Context context;
	private String userName;
	private HashMap<String, Object> params;
	
	public TagSaveTask(Context context,String userName,HashMap<String, Object> params) {

		this.context = context;
		this.userName = userName;
		this.params = params;
	}

	@Override
	protected Object doInBackground(Void... params) {
		Object data = null;
		try {
			// this.params is the map from the constructor; the varargs parameter of the same name
			// shadows it here.
			data = JinlinApi.updateProfile(context, userName, this.params);
		} catch (MessageException e) {
			data = new String("网络异常");
		} catch (ResultException e) {
			data = new String("认证失败");
		} catch (AppException e) {
			data = new String(e.toString());
		}

		return data;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result instanceof String) {
			// Uses the application context, so the toast can still show after the activity that
			// started the task has finished; TagSaveClickListener finishes it at once.
			Toast.makeText(context.getApplicationContext(), (String) result, Toast.LENGTH_LONG).show();
		}
		super.onPostExecute(result);
	}
}
