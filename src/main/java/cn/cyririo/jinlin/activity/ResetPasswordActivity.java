/*
 * Changes a logged-in user's password using an original-password field and a new-password field.
 * onCreate reads the UserName and MaxLength extras set by start and attaches this activity as text
 * watcher to both fields. setupTitleBar creates a save button in the title bar, and its clicks go
 * to ResetPasswordSaveListener. onComplete2 copies both fields into originalPassword and
 * newPassword, then validates them, showing a dialog and returning false at the first problem.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import cn.cyririo.jinlin.utils.UiHelper;
import cn.cyririo.jinlin.widget.CustomLinearLayout;
import cn.cyririo.jinlin.widget.CustomProgress;

import com.cyririo.jinlin.R;

public class ResetPasswordActivity extends CustomTitleBarActivity implements
		TextWatcher {

	private Button saveButton;

	private CustomLinearLayout newPasswordLayout;

	private CustomLinearLayout originalPasswordLayout;

	private EditText originalEditText;

	private EditText newEditText;

	/**
	 * Read from the MaxLength extra; it is 0 when the caller gave none.
	 */
	private int maxLength;

	/**
	 * onComplete2 rewrites these each time it runs, so they reflect the fields at the last
	 * validation.
	 */
	String originalPassword;
	
	String newPassword;
	
	String userName;

	CustomProgress progressDialog;
	
	public static void start(Context context, int maxLength, String userName) {
		Intent intent = new Intent(context, ResetPasswordActivity.class);
		intent.putExtra("MaxLength", maxLength);
		intent.putExtra("UserName", userName);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		userName = getIntent().getStringExtra("UserName");
		maxLength = getIntent().getIntExtra("MaxLength", 0);
		originalPasswordLayout = (CustomLinearLayout) findViewById(R.id.original_password);
		originalEditText = originalPasswordLayout.getCommomEt();

		newPasswordLayout = (CustomLinearLayout) findViewById(R.id.new_password);
		newEditText = newPasswordLayout.getCommomEt();

		// Both fields share one watcher, so the save button's state follows whichever field
		// changed last.
		originalEditText.addTextChangedListener(this);
		newEditText.addTextChangedListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.resetpassword_activitity;
	}

	@Override
	protected void setupTitleBar() {
		setBackString("");
		setTitleString("修改密码");
		setShowBack(true);

		saveButton = new Button(this);
		saveButton.setText(R.string.setting_save);
		// The save button is built here, so it exists before any text watcher fires.
		saveButton.setOnClickListener(new ResetPasswordSaveListener(this));

		setRightButton(saveButton);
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
		// Example: typing in the original field enables save, and clearing the new field then
		// disables it even though the original still has text. Until the first edit, the button
		// keeps its default enabled state.
		if (s.length() > 0) {
			saveButton.setEnabled(true);
		} else {
			saveButton.setEnabled(false);
		}
	}

	/**
	 * Returns false after showing a dialog for the first problem found. Empty fields are checked
	 * first, original before new. Then each password must have at least 6 characters and pass
	 * UiHelper.isValidPassword.
	 */
	final boolean onComplete2(){
		// Starts true, and whichever branch rejects the input sets it to false.
		boolean b = true;
		// Values are read untrimmed, so spaces count toward the six-character minimum.
		this.originalPassword = this.originalEditText.getText().toString();
		this.newPassword = this.newEditText.getText().toString();  
		if (TextUtils.isEmpty(this.originalPassword)
				|| TextUtils.isEmpty(this.newPassword)) {
			// When both fields are empty, only the original-password dialog is shown.
			if (TextUtils.isEmpty(this.originalPassword)) {
				dialog.showTextDialog(null, getResources().getString(R.string.mobile_input_original_need), null, true, true, true, 
						getResources().getString(R.string.sure_btn), new ResetPasswordAlertDismissListener(this), null, null, null);
			} else if (TextUtils.isEmpty(this.newPassword)) {
				dialog.showTextDialog(null, getResources().getString(R.string.mobile_input_new_need), null, true, true, true, 
						getResources().getString(R.string.sure_btn), new ResetPasswordHintDismissListener(this), null, null, null);
			}
			b =  false;
		} else if (this.originalPassword.length() < 6 || !UiHelper.isValidPassword(this.originalPassword)) {
			dialog.showTextDialog(null, getResources().getString(R.string.mobile_input_original_need), null, true, true, true, 
					getResources().getString(R.string.sure_btn), new ResetPasswordNoticeDismissListener(this), null, null, null);
			b =  false;
		} else if (this.newPassword.length() < 6 ||!UiHelper.isValidPassword(this.newPassword)) {
			dialog.showTextDialog(null, getResources().getString(R.string.mobile_input_new_need), null, true, true, true, 
					getResources().getString(R.string.sure_btn), new ResetPasswordTipDismissListener(this), null, null, null);
			b =  false;
		}
		return b;
	}

}
