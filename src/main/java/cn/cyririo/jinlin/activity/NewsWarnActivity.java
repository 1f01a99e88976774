/*
 * A settings screen for new-message alerts: three picture toggles write the mute, warn and vibrate
 * flags to preferences through the shared PreferenceStore instance as soon as they change.
 * onCheckedChanged tells the toggles apart by view id.
 */
package cn.cyririo.jinlin.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import cn.cyririo.jinlin.prefs.PreferenceStore;
import cn.cyririo.jinlin.prefs.SharedPrefsStore;
import cn.cyririo.jinlin.widget.PictureToggleButton;

import com.cyririo.jinlin.R;

public class NewsWarnActivity extends CustomTitleBarActivity implements
		CompoundButton.OnCheckedChangeListener {
	private PreferenceStore settings;
	private PictureToggleButton muteToggle;
	private PictureToggleButton warnToggle;
	private PictureToggleButton vibrateToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = SharedPrefsStore.getInstance();
		initViews();
	}

	private void initViews() {
		muteToggle = (PictureToggleButton) findViewById(R.id.mute_toggle);
		warnToggle = (PictureToggleButton) findViewById(R.id.warn_toggle);
		vibrateToggle = (PictureToggleButton) findViewById(R.id.vibrator_toggle);
		// Stored mute and vibrate states are restored with true as their default. This happens
		// before the listeners are attached, so restoring does not write back.
		muteToggle.setChecked(settings.loadBoolean(this, "mute", true));
		muteToggle.setOnCheckedChangeListener(this);
		warnToggle.setOnCheckedChangeListener(this);
		vibrateToggle.setChecked(settings.loadBoolean(this, "vibrate", true));
		vibrateToggle.setOnCheckedChangeListener(this);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.newswarn_activity;
	}

	@Override
	protected void setupTitleBar() {
		setBackString("新消息提醒");
		setTitleString("");
		setShowBack(true);

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each case saves isChecked under its own key, so the stored flag always matches the
		// toggle's latest state.
		switch (buttonView.getId()) {
		case R.id.vibrator_toggle:
			if (isChecked) {
				settings.saveBoolean(this, "vibrate", true);
			} else {
				settings.saveBoolean(this, "vibrate", false);
			}
			break;
		case R.id.warn_toggle:
			if (isChecked) {
				settings.saveBoolean(this, "warn", true);
			} else {
				settings.saveBoolean(this, "warn", false);
			}
			break;
		case R.id.mute_toggle:
			if (isChecked) {
				settings.saveBoolean(this, "mute", true);
			} else {
				settings.saveBoolean(this, "mute", false);
			}
			break;
		}
	}

}
