/*
 * Background sender for a composed broadcast. onPreExecute shows a non-cancelable progress dialog,
 * and doInBackground posts through JinlinApi.updateBroadcast, turning exceptions into String
 * messages. onPostExecute dismisses the dialog and re-enables the send button. It then either logs
 * the message with a failure toast, or shows a centred success toast, announces a list refresh and
 * finishes the activity.
 */
package cn.cyririo.jinlin.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.BroadcastUpdateAction;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.domain.broadcast.Page;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.widget.CustomToast;

class SendBroadcastTask extends AsyncTask<Void, Void, Object> {
	final SendBroadcastActivity activity;
	private JinlinBroadcast broadcast;
	private ProgressDialog progressDialog;

	SendBroadcastTask(SendBroadcastActivity activity0,
			JinlinBroadcast broadcast0) {
		super();
		activity=activity0;
		broadcast = broadcast0;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// Indeterminate and not cancelable, so the user waits until the result arrives.
		progressDialog = ProgressDialog.show(activity, null, "正在发送...", true,
				false);
	}

	@Override
	protected Object doInBackground(Void... params) {
		return sendBroadcast(params);
	}

	// 执行
	protected Object sendBroadcast(Void... params) {
		try {
			for (Page page : broadcast.getPages()) {
				if (page.getImageUrl() != null) {
				}
			}

			return JinlinApi.updateBroadcast(this.broadcast, activity);
		} catch (MessageException e) {
			// 网络异常
			return new String("网络不给力，请稍后重试.");
		} catch (ResultException e) {
			// 认证失败
			return new String("权限验证错误.");
		} catch (AppException e) {
			return new String(e.toString());
		}
	}

	protected void onPostExecute(Object result) {
		// progressDialog is always set, because onPreExecute runs on the UI thread before
		// doInBackground.
		progressDialog.dismiss();
		activity.sendButton.setEnabled(true);
		// The user sees one fixed toast, and the specific message reaches only the log.
		if (result instanceof String) {
			CustomToast.makeText(activity, "网络连接失败", false).show();
			Log.i(SendBroadcastActivity.TAG, (String)result);
		} else {

			Toast toast = Toast.makeText(activity, "发送成功", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

			// Announces a REFRESH_LIST change, with no extra data, before the composer closes.
			BroadcastUpdateAction.broadcastChange(BroadcastUpdateAction.Action.REFRESH_LIST, null,
					activity);
			activity.finish();
		}
		super.onPostExecute(result);
	}
}
