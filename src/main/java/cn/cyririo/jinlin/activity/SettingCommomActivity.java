/*
 * A single-field editor screen whose saved field is chosen by the title text. launch puts the
 * title, length limit, user name, widgetId and current value into the intent and starts the screen
 * for result with request code 100, so the caller must be an Activity. setupTitleBar reads the
 * extras, maps the title to fieldKey and builds the save button; onCreate then fills the field, so
 * it relies on title and contextText already being set. afterTextChanged keeps the save button in
 * step with the text, and the save and toggle listeners get this activity to do their work.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.cyririo.jinlin.widget.EditTextWithCounter;

import com.cyririo.jinlin.R;

public class SettingCommomActivity extends CustomTitleBarActivity implements TextWatcher {
	private EditTextWithCounter counter;

	private int maxLength;
	EditText editText;
	String userName;
	Button saveButton;
	String fieldKey;
	String mobileOpen;
	int widgetId;
	private RelativeLayout mobileOpenLayout;
	private String tag;
	private String contextText;
	ImageView mobileOpenImage;
	private String title = null;
	private boolean openFlag = false;
	boolean isOpen = false;

	public static void launch(Context mContext, String title, int maxLength, String userName, int widgetId, String contextText) {
		Intent intent = new Intent(mContext, SettingCommomActivity.class);
		intent.putExtra("TitleName", title);
		intent.putExtra("MaxLength", maxLength);
		intent.putExtra("UserName", userName);
		intent.putExtra("widgetId", widgetId);
		intent.putExtra("Context", contextText);
		((Activity) mContext).startActivityForResult(intent, 100);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		maxLength = getIntent().getIntExtra("MaxLength", 0);
		widgetId = getIntent().getIntExtra("widgetId", 0);
		counter = (EditTextWithCounter) findViewById(R.id.setting_editCount);
		counter.setMaxLength(maxLength);
		mobileOpenLayout = (RelativeLayout) findViewById(R.id.open_relativelayout);
		mobileOpenImage = (ImageView) findViewById(R.id.open_mobile_imageview);
		// isOpen is copied from the Open extra in setupTitleBar, and the yes drawable shows the
		// toggle as on when the screen opens.
		if (isOpen){
			mobileOpenImage.setBackgroundResource(R.drawable.yes);
		}
		
		mobileOpenLayout.setOnClickListener(new CommonSettingToggleListener(this));
		editText = counter.getEditText();
		editText.addTextChangedListener(this);
		// The listener is added just above, so this prefill fires afterTextChanged and the button
		// state matches the starting value.
		editText.setText(contextText);
		// For a title containing 近邻号, a stored value longer than 10 characters is not shown; for
		// example, an 11-character value leaves the field empty.
		if(title.contains("近邻号")&&contextText.length()>10){
			editText.setText("");
		}
		// A non-empty MobileOpen extra shows the toggle row, and a Tag extra, when present,
		// replaces the prefilled text.
		if (isNotEmpty(mobileOpen)) {
			mobileOpenLayout.setVisibility(View.VISIBLE);
			editText.setHint("例如：爱钓鱼；会修锁");
			if (!TextUtils.isEmpty(tag)){
				editText.setText(tag);
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.settingcommom_activity;
	}

	@Override
	protected void setupTitleBar() {
		title = getIntent().getStringExtra("TitleName");
		userName = getIntent().getStringExtra("UserName");
		contextText = getIntent().getStringExtra("Context");
		mobileOpen = getIntent().getStringExtra("MobileOpen");
		tag = getIntent().getStringExtra("Tag");
		openFlag = getIntent().getBooleanExtra("Open", false);
		isOpen = openFlag;
		// The first keyword that matches wins, in this order; a title with none of them leaves
		// fieldKey null.
		if (title.contains("近邻号")){
			fieldKey = "username";
		}else if (title.contains("生活签名")){
			fieldKey = "signature";
		}else if (title.contains("详细住址")){
			fieldKey = "address";
		}else if (title.contains("昵称")){
			fieldKey = "nick";
		}else{
			if (title.contains("标签达人")){
				fieldKey = "tag";
			}else if (title.contains("故乡")){
				fieldKey = "hometown";
			}
		}
		setBackString("取消");
		setTitleString(title);
		setShowBack(true);
		setShowBackIcon(false);
		saveButton = new Button(this);
		saveButton.setText(R.string.setting_save);
		saveButton.setOnClickListener(new CommonSettingSaveClickListener(this));
		// Only the nick field starts disabled, since an empty nickname fails the 2-to-8 rule in
		// afterTextChanged.
		if(fieldKey.equals("nick")){
			saveButton.setEnabled(false);
		}else{
			saveButton.setEnabled(true);
		}
		setRightButton(saveButton);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

		// Spaces are stripped before counting, so "a b" counts 2 and enables save, while " x "
		// counts 1 and disables it.
		if (fieldKey.equals("nick")) {
			if (s.toString().replaceAll(" ", "").length() == 0) {
				saveButton.setEnabled(false);
			} else if (s.toString().replaceAll(" ", "").length() < 2 || s.toString().replaceAll(" ", "").length() > 8) {
				saveButton.setEnabled(false);
			} else {
				saveButton.setEnabled(true);
			}
		} else {
			// Other fields may be saved empty, for example to clear them, but text made only of
			// spaces disables save.
			if (s.length() > 0) {
				if (s.toString().replaceAll(" ", "").length() == 0) {
					saveButton.setEnabled(false);
				} else {
					saveButton.setEnabled(true);
				}
			} else {
				saveButton.setEnabled(true);
			}

		}

	}
	
	  /**
	   * Returns false for null or zero-length text.
	   */
	  public boolean isNotEmpty(String str) {
			if (str == null || str.length() <= 0) {
				return false;
			} else
				return true;
		}

}
