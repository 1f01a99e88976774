/*
 * Mobile-open toggle: each click flips the activity's isOpen flag and swaps the icon between the
 * two drawables. It also enables the save button, since the value has changed.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import com.cyririo.jinlin.R;

class CommonSettingToggleListener implements View.OnClickListener {
	final SettingCommomActivity activity;
	
	CommonSettingToggleListener(SettingCommomActivity activity0){
		activity = activity0;
	}

	@Override
	public void onClick(View v) {
		if (activity.isOpen) {
			activity.mobileOpenImage.setBackgroundResource(R.drawable.career_normal);
			activity.isOpen = false;
		} else {
			activity.mobileOpenImage.setBackgroundResource(R.drawable.yes);
			activity.isOpen = true;
		}
		activity.saveButton.setEnabled(true);		
	}
}
