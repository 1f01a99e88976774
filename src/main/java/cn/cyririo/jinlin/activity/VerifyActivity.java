/*
 * Keeps its state in package fields so its helper classes can reach them: VerifySendCodeTask uses
 * the timer and the code field, and VerifyCountDownTimer is given the activity itself. Three
 * controls drive the screen: the next button starts VerifyCodeTask, the time label asks for a new
 * code after the countdown, and both back paths end in showExitDialog. phoneNumber keeps its
 * spaces in the field; the spaces are stripped each time the number is sent or formatted.
 */
package cn.cyririo.jinlin.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.JinlinRegister;
import cn.cyririo.jinlin.utils.UiHelper;
import cn.cyririo.jinlin.utils.UserPrefs;
import cn.cyririo.jinlin.widget.CustomProgress;

import com.cloud.upload.AvatarUploader;
import com.cyririo.jinlin.R;

import java.util.HashMap;

/**
 * SMS code screen shared by registration, phone binding and password reset. The screen that opens
 * it has already asked for the code; the extras say for which number ("mobile"), for which flow
 * ("actityFlag": "RegistActivity", "BindPhoneActivity" or "FindPasswordActivity") and, when
 * binding, for which account ("username"). Once VerifyCodeTask has checked the code, the flow
 * named by sourceActivity goes on.
 */
public class VerifyActivity extends CustomTitleBarActivity implements View.OnClickListener, TextWatcher {

	/**
	 * Callback of the login that follows registration. RegisterTask sets it; it is static so that
	 * it stays reachable after this screen finishes.
	 */
	static LoginResultCallback loginCallback;

	/** The number as the previous screen passed it, spaces included. */
	String phoneNumber;
	/** Which flow opened this screen. */
	String sourceActivity;
	/** The account whose phone is being bound (BindPhoneActivity only). */
	String accessKey;

	/**
	 * Package-visible so VerifySendCodeTask can clear it when a new code is requested.
	 */
	EditText codeEditText;
	/**
	 * Also a click target: onClick compares this label's current text with the no_verifycode
	 * string.
	 */
	TextView timeTv;
	private TextView tipView;
	private Button nextButton;

	/**
	 * Created once in onCreate and reused: VerifySendCodeTask calls start() on this same instance,
	 * and onDestroy cancels it.
	 */
	CountDownTimer countDownTimer;
	/**
	 * Set when verification starts. Nothing in this class dismisses it.
	 */
	CustomProgress progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra becomes an empty string, so the replace calls below never meet null.
		phoneNumber = getIntent().getStringExtra("mobile");
		if (phoneNumber == null) {
			phoneNumber = "";
		}
		// Null when the extra is absent. The flow checks are written constant-first, so a null
		// value simply matches no flow.
		sourceActivity = getIntent().getStringExtra("actityFlag");
		// Null unless the opener passed "username".
		accessKey = getIntent().getStringExtra("username");
		// Leaving goes through showExitDialog only, so swiping back is turned off.
		setSwipeGestureEnabled(false);
		setBackListener(new VerifyNextClickListener(this));
		// Must come after the extras are read, because initViews formats phoneNumber and checks
		// sourceActivity.
		initViews();

		// The code was sent before this screen opened, so the countdown to a new request starts
		// now. VerifySendCodeTask restarts it for each new request.
		countDownTimer = new VerifyCountDownTimer(this, 60000, 1000);
		// 60000 ms in 1000 ms ticks gives about 60 ticks, one a second, before the timer finishes.
		countDownTimer.start();
	}

	private void initViews() {
		tipView = (TextView) findViewById(R.id.verify_tip_tv);
		codeEditText = (EditText) findViewById(R.id.verify_code_et);
		timeTv = (TextView) findViewById(R.id.verify_time_tv);
		nextButton = (Button) findViewById(R.id.verify_next_btn);

		// Spaces are removed before formatting, so input with or without spaces gives the same
		// result. The formatted string is both part of the tip and the part that gets highlighted.
		String formatted = UiHelper.formatPhoneNumber(phoneNumber.replace(" ", ""));
		String tip = String.format("验证码短信已发送至 %s", formatted);
		UiHelper.highlightText(tipView, tip, formatted, 0xFF45B035, false);

		codeEditText.addTextChangedListener(this);
		nextButton.setOnClickListener(this);
		timeTv.setOnClickListener(this);
		// Dimmed and unclickable until a code is typed, as on the other account screens.
		nextButton.setAlpha(0.5F);
		// Clickability is what blocks the tap; the 0.5 alpha only shows the state.
		nextButton.setClickable(false);

		// BindPhoneActivity saves the code of the SMS that made it open this screen.
		if ("BindPhoneActivity".equals(sourceActivity)) {
			// Runs after addTextChangedListener, so a non-empty saved code fires afterTextChanged
			// and enables the next button at once.
			codeEditText.setText(UserPrefs.getVerifyCode(this));
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.verify_activity;
	}

	@Override
	protected void setupTitleBar() {
		setBackString("");
		setTitleString("填写验证码");
		setShowBack(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.verify_next_btn: {
			// Trimmed, so a code of only spaces counts as empty. Such a code enables the button,
			// but the click then does nothing.
			String code = codeEditText.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				break;
			}
			// Kept in the progressDialog field, where other classes in the package can reach it.
			progressDialog = CustomProgress.show(this, "正在验证...", false, null);
			// Spaces are stripped here too; the field itself keeps them.
			new VerifyCodeTask(this, phoneNumber.replace(" ", ""), code).execute();
			break;
		}
		case R.id.verify_time_tv:
			// A new code can be asked for only once the countdown has ended, when the timer has
			// put up the no_verifycode text.
			if (timeTv.getText().toString().equals(getResources().getString(R.string.no_verifycode))) {
				// The confirm dialog shows the formatted number again. Its confirm button goes to
				// VerifySendCodeClickListener and its cancel button to VerifyDismissClickListener.
				// While the countdown runs, the label's text differs and a tap does nothing.
				dialog.showTextDialog(getResources().getString(R.string.confirm_mobile),
						getResources().getString(R.string.confirm_mobile_msg)
								+ UiHelper.formatPhoneNumber(phoneNumber.replace(" ", "")),
						null, true, true, true,
						getResources().getString(R.string.cancle_btn), new VerifyDismissClickListener(this),
						getResources().getString(R.string.sure_btn), new VerifySendCodeClickListener(this), null);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Asks whether to go on waiting for the code or to start again from the welcome screen.
	 */
	final void showExitDialog() {
		dialog.showTextDialog("验证码", "验证码短信可能略有延迟，确定返回并重新开始？", null, true, true, true,
				getResources().getString(R.string.bind_continue), new VerifyDismissClickListener(this),
				getResources().getString(R.string.restart_begin), new VerifyWelcomeClickListener(this), null);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so the back key cannot finish the screen directly.
		showExitDialog();
	}

	/**
	 * Registers the account saved by RegistActivity once its mobile is verified: the avatar is
	 * uploaded first, and RegisterResultCallback then sends the registration under the uploaded
	 * name.
	 */
	final void registerAccount(String mobile) {
		// The code is read again from the field rather than passed in, so the field must still
		// hold the verified code when this runs.
		String code = codeEditText.getText().toString().trim();
		UserPrefs.saveVerifyCode(this, code);
		// Values are read by key and cast to String. A missing key gives null, which the setters
		// receive unchanged.
		HashMap<String, Object> signupInfo = UserPrefs.getUserInfo(this);
		JinlinRegister register = new JinlinRegister();
		register.setMobile(mobile);
		register.setNick((String) signupInfo.get("nick"));
		register.setPassword((String) signupInfo.get("password"));
		register.setSex((String) signupInfo.get("sex"));
		register.setRegisterCode(code);
		String avatarPath = (String) signupInfo.get("icon");
		// Generated here rather than by the uploader, so the same value goes both to the upload
		// and to RegisterResultCallback.
		String avatarName = JinlinAppContext.getInstance().createAvatarImageName();
		// A local progress handed to the callback, separate from the progressDialog field used
		// during verification.
		CustomProgress progress = CustomProgress.show(this, "正在注册中...", false, null);
		// avatarPath is null if the saved info has no "icon" entry.
		AvatarUploader.getInstance().upload("avatar", avatarPath, avatarName,
				new RegisterResultCallback(this, register, avatarName, progress));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only emptiness is checked, so any single character enables the button, even a space.
		if (s.length() > 0) {
			nextButton.setAlpha(1.0F);
			nextButton.setClickable(true);
		} else {
			nextButton.setAlpha(0.5F);
			nextButton.setClickable(false);
		}
	}

	@Override
	protected void onDestroy() {
		// Null only if onCreate did not reach the timer. cancel stops any further onTick and
		// onFinish calls once the screen is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
}
