/*
 * Lets a user who has passed code verification set a new password. start passes the verification
 * code and mobile number as extras, and onCreate reads them before wiring the single password
 * field and the next button. The button turns active once the field has text. Tapping it validates
 * the password, shows a progress dialog and runs ResetPasswordLoginTask with the MD5 of the
 * trimmed password. The hardware back key shows an exit dialog instead of closing the screen.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.cyririo.jinlin.utils.CustomDialogHelper;
import cn.cyririo.jinlin.utils.Md5Util;
import cn.cyririo.jinlin.utils.UiHelper;
import cn.cyririo.jinlin.widget.CustomLinearLayout;
import cn.cyririo.jinlin.widget.CustomProgress;

import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

public class ResetNewPasswordActivity extends CustomTitleBarActivity implements TextWatcher, View.OnClickListener{
	
	private Button nextButton;
	
	public static void start(Context context, String verifyCode, String mobile){
		Intent intent = new Intent(context, ResetNewPasswordActivity.class);
		intent.putExtra("VerifyCode", verifyCode);
		intent.putExtra("Mobile", mobile);
		context.startActivity(intent);
	}
	
	@Override              
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Swipe gestures are disabled, and back in the title bar is handled by
		// ResetNewPasswordNextListener instead of the default.
		this.setSwipeGestureEnabled(false);
		this.setBackListener(new ResetNewPasswordNextListener(this));
		
		// These extras come from start. Without them, both fields stay null and are passed as null
		// to the reset task.
		verifyCode = getIntent().getStringExtra("VerifyCode");
		mobile = getIntent().getStringExtra("Mobile");
		
		onComplete2();
	}
	
	private void onComplete2() {
		passwordLayout = (CustomLinearLayout) findViewById(R.id.set_password_layout);
		passwordEditText = passwordLayout.getCommomEt();
		passwordEditText.addTextChangedListener(this);   
		
		nextButton = (Button) findViewById(R.id.finish_login_step_btn);  
		nextButton.setOnClickListener(this);
		// Starts inactive because the password field is empty.
		nextButton.setAlpha(0.5F);
		nextButton.setClickable(false);
	}
	
	@Override
	protected int getLayoutId() { 
		return R.layout.resetnewpassword_activity;
	}

	@Override
	protected void setupTitleBar() {
		setBackString("");
		setTitleString(getResources().getString(R.string.set_new_password));
		setShowBack(true);
	}
	
	private String mobile;
	private String verifyCode;
	CustomProgress progressDialog;
	/** Handles the login that follows a successful reset; set by ResetPasswordLoginTask. */
	LoginResultCallback resetTask;
	private CustomLinearLayout passwordLayout;
	private EditText passwordEditText;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {  
		case R.id.finish_login_step_btn:
			MobclickAgent.onEvent(this, "ResetNewPasswordNextBtnClick");
			// The length is measured before trimming, but the trimmed value is what gets encrypted
			// and sent. The rule is at least 6 characters plus UiHelper.isValidPassword.
			if (passwordLayout.getEditTextValue().length() >= 6 && UiHelper.isValidPassword(passwordLayout.getEditTextValue())) {
				// The progress dialog is kept in progressDialog before the task is started.
				progressDialog = CustomProgress.show(this, "正在重置密码...", false, null);
				new ResetPasswordLoginTask(this, this, this.mobile, verifyCode,Md5Util.md5(passwordLayout.getEditTextValue().trim())).execute();
			} else {
				// For an invalid password, a dialog is shown with
				// ResetNewPasswordClearCacheListener on its confirm button, and no task is
				// started.
				CustomDialogHelper.showVerifyCodeFailDialog(this, "邻，密码必须是6位（含6位）以上数字、字符组合", "确定", new ResetNewPasswordClearCacheListener(this));
			}
			break;
		}
	}

	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any single character, even a space, activates the button. The real length rule is
		// applied in onClick.
		if(s.length() > 0){
			nextButton.setAlpha(1.0F);
			nextButton.setClickable(true);
		}else{
			nextButton.setAlpha(0.5F);
			nextButton.setClickable(false);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back never finishes the activity directly; the choice is left to the exit dialog.
		showExitDialog();
	}

	final void showExitDialog() {
		// Passes two button labels and two listeners in this order. The third text argument is
		// empty.
		CustomDialogHelper.showTitleMessageDialog(this, getResources().getString(R.string.msg_set_password_title), 
				getResources().getString(R.string.msg_set_password),
				"", getResources().getString(R.string.bind_continue), getResources().getString(R.string.restart_begin),
				new ResetNewPasswordClearSessionListener(this), new ResetNewPasswordLogoutListener(this));
	}
}
