/*
 * Receives Umeng update-check results and stores the response on the app context only when an
 * update is available; neither the status code nor the held Context affects that decision.
 */
package cn.cyririo.jinlin.utils;

import android.content.Context;

import cn.cyririo.jinlin.JinlinAppContext;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class JLUmengUpdateListener implements UmengUpdateListener {
	private String tag = JLUmengUpdateListener.class.getSimpleName();
	private Context context;
	public JLUmengUpdateListener(Context context) {
		this.context = context;
	}
	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		// A null response or one without an update leaves any previously stored response
		// untouched.
		if(updateInfo != null) {
			if (updateInfo.hasUpdate) {
				JinlinAppContext.getInstance().setUpdateResponse(updateInfo);
			}
		}
	}
}
