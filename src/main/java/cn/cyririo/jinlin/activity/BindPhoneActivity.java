/*
 * Screen for entering a new mobile number to bind, opened with the old number and the username as
 * intent extras. The next button stays dimmed and unclickable while the input is empty. On click,
 * the number is checked and either a confirmation dialog or an error dialog appears on the shared
 * base dialog. An SMS receiver, registered in the ContextCallback apply hook, feeds incoming
 * messages to onResult, which extracts a code, saves it and moves on to VerifyActivity. Back
 * presses never leave directly; they open a dialog offering to continue or to restart.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.cyririo.jinlin.prefs.ContextCallback;
import cn.cyririo.jinlin.prefs.ContextDelegate;
import cn.cyririo.jinlin.utils.CustomDialogHelper;
import cn.cyririo.jinlin.utils.SMSBroadcastReceiver;
import cn.cyririo.jinlin.utils.StringCallback;
import cn.cyririo.jinlin.utils.UiHelper;
import cn.cyririo.jinlin.utils.UserPrefs;
import cn.cyririo.jinlin.widget.CustomLinearLayout;

import com.cyririo.jinlin.R;

public class BindPhoneActivity extends CustomTitleBarActivity implements TextWatcher,View.OnClickListener,ContextCallback,StringCallback {

	protected static final String TAG = BindPhoneActivity.class.getSimpleName();
	
	CustomLinearLayout mobileLayout;
	Button nextButton;

	EditText mobileEditText;

	TextView bindTipView;
	
	String mobile;
	String username;
	private SMSBroadcastReceiver smsReceiver;
	ContextDelegate presenter;

	String mobileInput;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mobile = getIntent().getStringExtra("mobile");
		username = getIntent().getStringExtra("username");
		setBackListener(new BindPhoneNextClickListener(this));
		onComplete2();
	}

	private void onComplete2() {
		presenter = new ContextDelegate();
		presenter.setCallback(this,this);
		mobileLayout = (CustomLinearLayout) findViewById(R.id.bind_mobile_linearlayout);
		mobileEditText = mobileLayout.getCommomEt();
		nextButton = (Button) findViewById(R.id.bind_next_step_btn);
		bindTipView = (TextView)findViewById(R.id.bind_tv);
		String msgTxt =  String.format(getResources().getString(R.string.bind_mobile_msg),UiHelper.formatPhoneNumber(mobile));
		// Highlights the formatted old number where it appears inside the message text.
		UiHelper.highlightText(bindTipView, msgTxt, UiHelper.formatPhoneNumber(mobile), 0xFF45B035,false);
		nextButton.setOnClickListener(this);
		// Starts disabled because the field is empty; onTextChanged re-enables it once text
		// appears.
		nextButton.setAlpha(0.5f);
		nextButton.setClickable(false);
		mobileEditText.addTextChangedListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.bindphone_activity;
	}
	@Override
	protected void setupTitleBar() {
		setBackString(getResources().getString(R.string.fillin_new_mobile));
		setTitleString("");
		setShowBack(true);
	}
	
	final void showExitDialog(){
		dialog.showTextDialog(getResources().getString(R.string.bind_title), getResources().getString(R.string.bind_msg), null, true, true, true, getResources().getString(R.string.bind_continue), new BindPhoneDismissClickListener(this), getResources().getString(R.string.restart_begin), new BindPhoneLoginClickListener(this),null);
	}
	
	/**
	 * Intercepts back, so the user must choose in the exit dialog instead of leaving the binding
	 * flow.
	 */
	public void onBackPressed() {
		showExitDialog();
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Only emptiness is checked here; whether the text is a valid number is checked on click.
		if(s.length() > 0){
			nextButton.setAlpha(1);
			nextButton.setClickable(true);
		}else{
			nextButton.setAlpha(0.5f);
			nextButton.setClickable(false);
		}
	}
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bind_next_step_btn:
			mobileInput = mobileLayout.getEditTextValue();
			// Spaces are stripped before validation, so digits grouped with spaces still pass. The
			// confirmation dialog still shows the unstripped text.
			if (!TextUtils.isEmpty(mobileInput) && UiHelper.isMobileNumber(mobileInput.replaceAll(" ", ""))) {
				dialog.showTextDialog(getResources().getString(R.string.confirm_mobile), getResources().getString(R.string.confirm_mobile_msg),mobileInput, true, true, true, getResources().getString(R.string.cancle_btn), new BindPhoneCloseClickListener(this), getResources().getString(R.string.sure_btn),new BindPhoneConfirmListener(this), null);
			} else {
				dialog.showTextDialog(null, getResources().getString(R.string.mobile_lllegal), null, true, true, true, getResources().getString(R.string.sure_btn), new BindPhoneCancelClickListener(this), null, null, null);
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void onResult(String result) {
		if(!TextUtils.isEmpty(result)){
			// Both a full-width colon and a full-width semicolon must be present. The code is the
			// text between the first of each, so "code：123456；" yields "123456". If saving returns
			// false, nothing else happens.
			if(!result.contains("：")||!result.contains("；")){
				return;
			}
			if(UserPrefs.saveVerifyCode(BindPhoneActivity.this,result.substring(result.indexOf("：")+1, result.indexOf("；")))){
				CustomDialogHelper.dismissDialog();
				Intent intent = new Intent(BindPhoneActivity.this,VerifyActivity.class);
				// Passes the number as typed, spaces included, plus a marker telling
				// VerifyActivity which screen started it.
				intent.putExtra("mobile",mobileEditText.getText().toString());
				intent.putExtra("actityFlag", "BindPhoneActivity");
				intent.putExtra("username",username);
				startActivity(intent);
				finish();
			}
		}	
	}
	@Override
	protected void onDestroy() {
		// The receiver exists only if apply ran, so unregistering is guarded by the null check.
		if(smsReceiver!=null){
			unregisterReceiver(smsReceiver);
		}
		super.onDestroy();
	}
	@Override
	public void apply(Context context) {
		smsReceiver = new SMSBroadcastReceiver();
		smsReceiver.setHandler(this);
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		// Highest priority, so this receiver is offered the SMS broadcast before receivers with
		// lower priority.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(smsReceiver, filter);
	}
}
