package cn.cyririo.jinlin.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import cn.cyririo.jinlin.prefs.PreferenceStore;
import cn.cyririo.jinlin.prefs.SharedPrefsStore;
import cn.cyririo.jinlin.widget.PictureToggleButton;

import com.cyririo.jinlin.R;
import com.igexin.sdk.PushManager;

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
		// Stored values default as NotificationHelper reads them: mute off, vibrate and warn on.
		// Listeners are attached after setChecked so loading does not write back.
		muteToggle.setChecked(settings.loadBoolean(this, "mute", false));
		muteToggle.setOnCheckedChangeListener(this);
		warnToggle.setChecked(settings.loadBoolean(this, "warn", true));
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
		// Each toggle writes the new state under its own key.
		switch (buttonView.getId()) {
		case R.id.vibrator_toggle:
			if (isChecked) {
				settings.saveBoolean(this, "vibrate", true);
			} else {
				settings.saveBoolean(this, "vibrate", false);
			}
			break;
		case R.id.warn_toggle:
			// New-message notices come through push, so this turns push on and off.
			if (isChecked) {
				settings.saveBoolean(this, "warn", true);
				PushManager.getInstance().turnOnPush(this);
			} else {
				settings.saveBoolean(this, "warn", false);
				PushManager.getInstance().turnOffPush(this);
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
