/*
 * Background task that looks up the typed account with JinlinApi.fetchUserById. Exceptions are
 * turned into String results. onPostExecute treats any String as failure and shows a failure
 * dialog whose text comes from resources. Any other result is stored as the login user, and the
 * activity then finishes with RESULT_OK.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.utils.UserPrefs;

import com.cyririo.jinlin.R;

/**
 * 保存金邻账号
 */
class SaveAccountTask extends AsyncTask<Void, Void, Object> {
	final SetJinlinAccountAcvitivity activity;
	private Context context;
	private String accountName;

	/**
	 * The activity is used for resources, the result and finishing; context is passed to the API
	 * and to UserPrefs.
	 */
	SaveAccountTask(SetJinlinAccountAcvitivity activity0, String accountName, Context context) {
		super();
		activity=activity0;
		this.accountName = accountName;
		this.context = context;
	}

	@Override
	protected Object doInBackground(Void... params) {
		return saveAccount(params);
	}

	// 执行
	protected Object saveAccount(Void... params) {
		try {
			// Trims and strips spaces again, so the lookup uses the same cleaned form that the
			// dialog displayed.
			return JinlinApi.fetchUserById(context, accountName.trim().replaceAll(" ", ""));
		} catch (MessageException e) {
			// These strings only mark failure; onPostExecute never shows their text.
			return new String("网络未连接");
		} catch (ResultException e) {
			return new String("认证失败");
		} catch (AppException e) {
			return new String(e.toString());
		}
	}

	protected void onPostExecute(Object result) {
		// Any String means failure, whichever exception produced it; the dialog's only button
		// closes it through AccountFailDialogListener.
		if (result instanceof String) {
			BaseActivity.dialog.showTextDialog(
					activity.getResources().getString(R.string.setting_fail),
					activity.getResources().getString(
							R.string.setting_fail_tip), null, true, true,
					true, activity.getResources().getString(R.string.sure_btn),
					new AccountFailDialogListener(this), null, null, null);
		} else {
			// 保存用户信息
			JinlinUserEntity entity = (JinlinUserEntity) result;
			// The fetched entity becomes the stored login user before the screen closes.
			UserPrefs.saveLoginUser(context, null,
					entity);
			Intent intent = new Intent(activity, PersonalActivity.class);
			// The caller receives the cleaned account under "value" and the widget id under
			// "widgetId", the key it was sent and is read under.
			intent.putExtra("value", accountName.trim().replaceAll(" ", ""));
			
			intent.putExtra("widgetId", activity.widgetId);
			
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
		super.onPostExecute(result);
	}
}
