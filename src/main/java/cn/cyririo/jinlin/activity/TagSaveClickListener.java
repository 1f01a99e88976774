/*
 * On save, reads the selected life and service tag codes and sends them to the server with the
 * mobile visibility flag. It then updates and stores the local user and closes the screen, without
 * waiting for the server result.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.utils.UserPrefs;

import java.util.HashMap;

class TagSaveClickListener implements View.OnClickListener {

	final TagExpertActivity activity;

	TagSaveClickListener(TagExpertActivity activity1) {
		super();
		activity = activity1;
	}

	@Override
	public void onClick(View v) {
		// The selections are written back onto the activity first, so the request and the local
		// user both use the same values.
		activity.lifeTagSelection = activity.lifeTagSet.getSendCode();
		activity.serviceTagSelection = activity.serviceTagSet.getSendCode();

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("tag_live", activity.lifeTagSelection);
		params.put("tag_server", activity.serviceTagSelection);
		params.put("mobile_open", activity.mobileChecked);
		new TagSaveTask(activity, JinlinUserEntity.getMe().getUserName(),
				params).execute();

		JinlinUserEntity user = JinlinUserEntity.getMe();
		user.setTagLive(activity.lifeTagSelection);
		user.setTagServer(activity.serviceTagSelection);
		user.setMobileOpen(activity.mobileChecked);
		UserPrefs.saveLoginUser(activity, null, user);
		activity.finish();
	}

}
