/*
 * Logout button in app settings. After an analytics event and closing the dialog, it unregisters
 * through ClientIdManager and logs out of the EMChatManager chat. It then sets push back to
 * enabled, clears the saved chat-login flag and the login user, and opens the welcome screen.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import com.easemob.chat.EMChatManager;
import com.umeng.analytics.MobclickAgent;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.receiver.ClientIdManager;
import cn.cyririo.jinlin.utils.UserPrefs;

class LogoutClickListener implements View.OnClickListener {
	final AppSettingActivity activity;

	LogoutClickListener(AppSettingActivity activity0) {
		activity = activity0;
	}

	@Override
	public void onClick(View arg0) {
		MobclickAgent.onEvent(activity, "AppLogout");
		BaseActivity.dialog.dismiss();
		ClientIdManager.getInstance().unregister(activity);
		EMChatManager.getInstance().logout();

		JinlinAppContext.getInstance().setPushEnabled(true);
		UserPrefs.saveChatLogin(activity, false);
		UserPrefs.clearLoginUser(activity);
		WelcomeActivity.start(activity);
	}

}
