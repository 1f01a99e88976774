/*
 * Save button of the generic one-field setting screen. It logs an analytics event and puts the
 * edited text under the activity's fieldKey. When mobileOpen is set, it also adds the mobile_open
 * toggle. If the network is disconnected, it only shows a failure toast; otherwise it starts a
 * TagSaveTask and closes the screen.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.utils.NetworkState;
import cn.cyririo.jinlin.widget.CustomToast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class CommonSettingSaveClickListener implements View.OnClickListener {
	final SettingCommomActivity activity;
	
	CommonSettingSaveClickListener(SettingCommomActivity activity0){
		activity = activity0;
	}

	@Override
	public void onClick(View arg0) {		
        MobclickAgent.onEvent(activity, "SettingCommomSaveClick");		
		
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(activity.fieldKey, activity.editText.getText().toString());
		if (activity.isNotEmpty(activity.mobileOpen)) {
			// isOpen is the flag that CommonSettingToggleListener flips.
			params.put("mobile_open", activity.isOpen);
		}

		if (JinlinAppContext.getInstance().getSettings().getNetworkStatus()== NetworkState.NETWORK_STATUS_DISCONNECTED) {
	    	// While offline nothing is sent and the screen stays open, so the edit is kept.
	    	CustomToast.makeText(activity, "保存失败，请检查你的网络状况", 
	    			false).show();
		}else{
			TagSaveTask task = new TagSaveTask(activity, activity.userName,
					params);
			task.execute();

			// A result with the new value and widgetId is returned only for plain text fields; in
			// the mobile-open case the activity finishes without a result.
			if (!activity.isNotEmpty(activity.mobileOpen))
			{
				Intent intent = new Intent(activity, PersonalActivity.class);
				intent.putExtra("value", activity.editText.getText().toString());
				intent.putExtra("widgetId", activity.widgetId);
				
				activity.setResult(Activity.RESULT_OK, intent);
			}
			// Finishing does not wait for TagSaveTask, so the screen closes before the save
			// outcome is known.
			activity.finish();
		}

	}
}
