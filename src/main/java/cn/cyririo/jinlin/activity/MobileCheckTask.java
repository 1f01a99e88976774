/*
 * Asks the server in the background whether a mobile number is registered, then on the UI thread
 * fills the shared BaseActivity dialog. A registered number gets a confirm dialog: cancel only
 * closes it, and OK goes through MobileFindPasswordListener to send a verification code. An
 * unregistered number gets a notice with one button. Any caught failure becomes a String and shows
 * a toast instead.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.ConnectionException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.utils.UiHelper;
import cn.cyririo.jinlin.widget.CustomToast;

import com.cyririo.jinlin.R;

public class MobileCheckTask extends AsyncTask<Void, Void, Object> {
	Context context;
	String mobile;
	Activity activity;
	public MobileCheckTask( Activity activity, Context context, String mobile){
		this.context = context;
		this.mobile = mobile;
		this.activity = activity;
	}
	
	@Override
	protected Object doInBackground(Void... params) {
		return checkMobile(params);
	}
	
	/**
	 * The API's Object result is cast to Boolean, so onPostExecute can tell an answer (Boolean)
	 * from a failure (String).
	 */
	protected Object checkMobile(Void... params){
		Object result = null;
		try{
			boolean ret = (Boolean) JinlinApi.fetchStatusById(this.context, this.mobile);
			result = ret;
		}catch (MessageException e) {
			result = new String("网络异常");
		}catch (ResultException e){
			result = new String("认证失败");
		}catch (ConnectionException e){
			result = new String(e.toString());
		}catch (AppException e){
			result = new String(e.toString());
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		if(result instanceof String){
			CustomToast.makeText(context, "网络连接失败", false).show();
		}else if(result != null){
			if((Boolean)result){
				// The message ends with the number as formatted by UiHelper, so the user can check
				// it before a code is sent.
				BaseActivity.dialog.showTextDialog(
						context.getResources().getString(R.string.confirm_mobile),
						context.getResources().getString(R.string.confirm_mobile_msg) +
						UiHelper.formatPhoneNumber(this.mobile),
							 null, true, true, true,
							 context.getResources().getString(R.string.cancle_btn),
							 new MobileCheckDismissListener( this), 
							 context.getResources().getString(R.string.sure_btn),
							 new MobileFindPasswordListener( this), null);
			}else{
				BaseActivity.dialog.showTextDialog(
						null,
						context.getResources().getString(R.string.mobile_unregistered),
						null, true, true, true,
						context.getResources().getString(R.string.sure_btn),
						new MobileUnregisteredListener( this), null, null, null);
			}
		}
		super.onPostExecute(result);
	}
}
