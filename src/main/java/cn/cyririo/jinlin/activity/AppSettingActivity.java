/*
 * Runs the settings menu. Five rows share one click handler, which switches on the view id. The
 * rows rate the app in a market, open password reset or feedback for the current user, show the
 * about screen, or ask before signing out. Every row except sign-out logs an analytics event.
 */
package cn.cyririo.jinlin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.cyririo.jinlin.domain.JinlinUserEntity;

import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

public class AppSettingActivity extends CustomTitleBarActivity implements View.OnClickListener{
	
	private LinearLayout newMessageLayout;
	private LinearLayout changePasswordLayout;
	private LinearLayout feedbackLayout;
	private LinearLayout aboutLayout;
	private LinearLayout signOutLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onComplete2();
		
	}
	/**
	 * Finds the five rows and registers this activity as the click listener for all of them;
	 * onClick tells them apart by id.
	 */
	private void onComplete2() {
		newMessageLayout = (LinearLayout) findViewById(R.id.new_message_linearlayout);
		changePasswordLayout = (LinearLayout) findViewById(R.id.change_passwrod_linearlayout);
		feedbackLayout = (LinearLayout) findViewById(R.id.feedback_linearlayout);
		aboutLayout = (LinearLayout) findViewById(R.id.about_linearlayout);
		signOutLayout = (LinearLayout) findViewById(R.id.sige_out_linearlayout);
		newMessageLayout.setOnClickListener(this);
		changePasswordLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		signOutLayout.setOnClickListener(this);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.appsetting_activity;
	}

	@Override
	protected void setupTitleBar() {
		setBackString("我的");
		setTitleString("设置");
		setShowBack(true);
		
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.new_message_linearlayout:
			String appPackageName = getPackageName();
			String str = "market://search?q=" + appPackageName;
			Intent it = new Intent(Intent.ACTION_VIEW);
			it.setData(Uri.parse(str));
			// Starting an unresolvable intent would throw, so with no market app nothing opens,
			// though the event below is still logged.
			if (it.resolveActivity(getPackageManager()) != null) {
				startActivityForResult(it, 0);
			}
			MobclickAgent.onEvent(this, "MarketScore");
			break;
		case R.id.change_passwrod_linearlayout:
			// Password reset and feedback both take the current user's name from
			// JinlinUserEntity.getMe().
			ResetPasswordActivity.start(this, 20, JinlinUserEntity.getMe().getUserName());
			MobclickAgent.onEvent(this, "ChangePassword");
			break;
		case R.id.feedback_linearlayout:
			FeedBackActivity.start(this, 20, JinlinUserEntity.getMe().getUserName());
			MobclickAgent.onEvent(this, "FeedBack");
			break;
		case R.id.about_linearlayout:
			AboutActivity.start(this);
			MobclickAgent.onEvent(this, "AboutJinLin");
			break;
		case R.id.sige_out_linearlayout:
			// Sign-out only shows a dialog whose two choices go to AppExitListener and
			// LogoutClickListener; nothing ends until the user picks one.
			dialog.showIconDialog(null, getResources().getString(R.string.close_jinlin),
					getResources().getDrawable(R.drawable.app_sige_out),
					getResources().getString(R.string.app_sige_out),
					getResources().getDrawable(R.drawable.app_exit), null, null, true, true,
					new AppExitListener(this),
					new LogoutClickListener(this),
					null);
			break;
		default:
			break;
		}
		
	}

}
