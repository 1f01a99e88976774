/*
 * Lets the user type an account value in a length-limited field and checks it on every edit,
 * showing a hint or an error message below the field. onCreate reads MaxLength and widgetId from
 * the intent before initViews, so the counter gets the limit. setupTitleBar builds a save button
 * that starts disabled, and afterTextChanged enables it once the field has text.
 * AccountSaveClickListener gets this activity for the save itself.
 */
package cn.cyririo.jinlin.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.cyririo.jinlin.utils.UiHelper;
import cn.cyririo.jinlin.widget.EditTextWithCounter;

import com.cyririo.jinlin.R;

public class SetJinlinAccountAcvitivity extends CustomTitleBarActivity implements TextWatcher {
	
	private EditTextWithCounter counter;

	private int maxLength;
	EditText editText;
	TextView toastMsgView;
	private Button saveButton;
	int widgetId;
	/**
	 * Set on every edit by afterTextChanged: true for code 0 and unknown codes, false for codes 1
	 * to 4.
	 */
	boolean valid = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 0 when the intent has no MaxLength extra, and must be read before initViews
		// hands it to the counter.
		maxLength = getIntent().getIntExtra("MaxLength", 0);
		widgetId = getIntent().getIntExtra("widgetId", 0);
		initViews();

	}

	private void initViews() {
		counter = (EditTextWithCounter) findViewById(R.id.setjinlinaccount_counter);
		counter.setMaxLength(maxLength);

		editText = counter.getEditText();
		editText.addTextChangedListener(this);
		toastMsgView = (TextView) findViewById(R.id.toast_msg);
	}
	@Override
	protected int getLayoutId() {
		return R.layout.setjinlinaccount_activity;
	}

	@Override
	protected void setupTitleBar() {
		setBackString("设置近邻号");
		setTitleString("");
		setShowBack(true);
		saveButton = new Button(this);
		saveButton.setText(R.string.setting_save);
		saveButton.setOnClickListener(new AccountSaveClickListener(this));
		setRightButton(saveButton);
		saveButton.setEnabled(false);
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
		// Codes 1 and 2 show the same error, while 3 and 4 each have their own; a code outside 0
		// to 4 leaves the message as it was but counts as valid.
		int stateState = UiHelper.getCharType(s.toString());
		switch (stateState) {
		case 0:
			toastMsgView.setText(getResources().getString(
					R.string.jinlinaccountmsg));
			toastMsgView.setTextColor(getResources().getColor(
					R.color.personal_right_text));
			valid = true;
			break;
		case 1:
			toastMsgView.setText(getResources().getString(
					R.string.jinlinaccounterror_msg_one));
			toastMsgView.setTextColor(getResources().getColor(
					R.color.jinlinaccount_error_color));
			valid = false;
			break;
		case 2:
			toastMsgView.setText(getResources().getString(
					R.string.jinlinaccounterror_msg_one));
			toastMsgView.setTextColor(getResources().getColor(
					R.color.jinlinaccount_error_color));
			valid = false;
			break;
		case 3:
			toastMsgView.setText(getResources().getString(
					R.string.jinlinaccounterror_msg_two));
			toastMsgView.setTextColor(getResources().getColor(
					R.color.jinlinaccount_error_color));
			valid = false;
			break;
		case 4:
			toastMsgView.setText(getResources().getString(
					R.string.jinlinaccounterror_msg_three));
			toastMsgView.setTextColor(getResources().getColor(
					R.color.jinlinaccount_error_color));
			valid = false;
			break;
		default:
			valid = true;
			break;
		}
		// The button follows only the length, so for example any non-empty text graded 3 still
		// enables save while the error is shown.
		if(s.length()>0){
			saveButton.setEnabled(true);
		}else{
			saveButton.setEnabled(false);
		}
	}

}
