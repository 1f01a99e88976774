/*
 * First step of password recovery. The next button is dimmed and unclickable until the mobile
 * field has text. On click, spaces are stripped and the number is checked with
 * UiHelper.isMobileNumber; an invalid number shows a dialog, and a valid one starts
 * MobileCheckTask. apply, the ContextCallback method, opens VerifyActivity with the mobile number
 * and a flag naming this screen, then finishes.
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

import cn.cyririo.jinlin.prefs.ContextCallback;
import cn.cyririo.jinlin.prefs.ContextDelegate;
import cn.cyririo.jinlin.utils.UiHelper;
import cn.cyririo.jinlin.widget.CustomLinearLayout;

import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

/**
 *  找回密码
 */
public class FindPasswordActivity extends CustomTitleBarActivity implements TextWatcher, View.OnClickListener,ContextCallback {
	private CustomLinearLayout mobileLayout;
	private EditText mobileEditText;
	private Button nextButton;
	/**
	 * Static, so every instance shares it; each initViews replaces it with a new delegate bound to
	 * the newest activity.
	 */
	static ContextDelegate contextDelegate;

	public static void start(Context context) {
		Intent intent = new Intent(context, FindPasswordActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		contextDelegate = new ContextDelegate();
		contextDelegate.setCallback(this, this);
		mobileLayout = (CustomLinearLayout) findViewById(R.id.find_mobile_linearlayout);
		mobileEditText = mobileLayout.getCommomEt();
		mobileEditText.addTextChangedListener(this);

		nextButton = (Button) findViewById(R.id.find_next_step_btn);
		nextButton.setOnClickListener(this);
		// Half alpha together with clickable=false marks the button as disabled; afterTextChanged
		// toggles both together.
		nextButton.setAlpha(0.5F);
		nextButton.setClickable(false);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.findpassword_activity;
	}

	@Override
	protected void setupTitleBar() {
		setBackString("");
		setTitleString(getResources().getString(R.string.find_password));
		setShowBack(true);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.find_next_step_btn: {
			MobclickAgent.onEvent(FindPasswordActivity.this,"FindPasswordNextClick");
			// Spaces are removed before the check, so "138 1234 5678" is tested as "13812345678".
			if(!UiHelper.isMobileNumber(mobileEditText.getText().toString().replaceAll(" ", ""))){
                dialog.showTextDialog(null, this.getResources().getString(R.string.mobile_lllegal),
                        null, true, true, true, this.getResources()
                                .getString(R.string.sure_btn), new FindPasswordCloseListener(this),
                        null, null, null);
				// Leaves the switch without starting the check task.
				break;
			}
			new MobileCheckTask(FindPasswordActivity.this,this,
					mobileEditText.getText().toString().replaceAll(" ", "")).execute();
            break;
		}
		default:
			break;

		}

	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			nextButton.setAlpha(1.0F);
			nextButton.setClickable(true);
		} else {
			nextButton.setAlpha(0.5F);
			nextButton.setClickable(false);
		}

	}

	@Override
	public void apply(Context context) {
		Intent intent = new Intent(this, VerifyActivity.class);
		// Passes the raw text, spaces included, unlike the stripped value that was checked.
		intent.putExtra("mobile",mobileEditText.getText().toString());
		intent.putExtra("actityFlag", "FindPasswordActivity");
		startActivity(intent);
		// Finishing removes this screen, so going back from verification skips it.
		finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
