/*
 * Posts a user's feedback in the background and, on the UI thread, closes the feedback activity
 * when the post returns a non-String result.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;

public class FeedBackSendTask extends AsyncTask<Void, Void, Object> {
	private String userId;
	private String content;
	private Context context;
	final FeedBackActivity activity;

	public FeedBackSendTask(FeedBackActivity activity,Context context, String userId,
			String content) {
		this.activity = activity;
		this.userId = userId;
		this.content = content;
		this.context = context;
	}

	@Override
	protected Object doInBackground(Void... params) {
		return sendFeedback(params);
	}

	/**
	 * Each caught failure becomes a String, but its text is not shown, because onPostExecute shows
	 * one fixed network message for any String.
	 */
	protected Object sendFeedback(Void... params) {
		Object result = null;
		try {
			result = JinlinApi.postAdvice(this.context, this.userId, this.content);
		} catch (MessageException e) {
			result = new String("网络未链接");
		}catch (ResultException e) {
			result = new String("认证失败");
		}catch (AppException e) {
			result = new String(e.toString());
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		// A String result means one of the caught exceptions fired, so the activity stays open and
		// the user can send again.
		if (result instanceof String) {
			Toast.makeText(context, "网络未链接", Toast.LENGTH_LONG).show();
		} else {
			activity.finish();
		}
		super.onPostExecute(result);
	}
}
