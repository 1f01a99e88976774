/*
 * Collects a new user's avatar, nickname, sex, mobile number and password, checks them and then
 * moves on to phone verification. onCreate runs onComplete2, which resets the stored verify code,
 * registers this activity as presenter's callback and wires the views. The register button stays
 * dimmed and unclickable until the nickname field has text. Tapping the head image opens
 * PictureChooserActivity, and onActivityResult keeps the returned bitmap and writes it to a JPEG
 * file. Tapping register runs checkInput and asks the user to confirm the mobile number. apply
 * saves the user info with the MD5 of the password, starts VerifyActivity and finishes this
 * screen.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.prefs.ContextCallback;
import cn.cyririo.jinlin.prefs.ContextDelegate;
import cn.cyririo.jinlin.utils.Md5Util;
import cn.cyririo.jinlin.utils.UiHelper;
import cn.cyririo.jinlin.utils.UserPrefs;
import cn.cyririo.jinlin.widget.CustomLinearLayout;

import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class RegistActivity  extends CustomTitleBarActivity implements
		TextWatcher,View.OnClickListener ,ContextCallback{
	private static final String TAG = RegistActivity.class.getSimpleName();
	private Button registButton;
	Context context;
	/**
	 * checkInput fills these from the form on each register tap. apply reads them later and
	 * rewrites sex into a one-letter code.
	 */
	private String nick,sex,password;
	String mobile;
	private TextView protocolText;
	private ImageView headImage;
	/**
	 * Set only from the picture chooser result. checkInput will not continue while it is null.
	 */
	private Bitmap avatar;
	
	private CustomLinearLayout nickLayout;
	private CustomLinearLayout mobileLayout;
	private CustomLinearLayout passwordLayout;
	private CustomLinearLayout sexLayout;
	
	private EditText nickEditText;
	
	/**
	 * Set together with avatar in onActivityResult. avatarPath is the file path that apply stores
	 * in the user prefs.
	 */
	String avatarFileName;
	
	String avatarPath;
	
	ContextDelegate presenter;
	
	/**
	 * Starts registration with no extras, because the screen needs nothing from the caller.
	 */
	public static void start(Context context){
		Intent intent = new Intent(context, RegistActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		
		onComplete2();
	}
	
	private void onComplete2() {
		// Resets the stored verify code through UserPrefs each time the screen is created, before
		// any other setup.
		UserPrefs.clearVerifyCode(this);
		presenter = new ContextDelegate();
		// Registers this activity as the ContextCallback, whose apply method saves the user and
		// opens verification.
		presenter.setCallback(this, this);
		
		registButton = (Button) findViewById(R.id.regist_btn);
		headImage = (ImageView) findViewById(R.id.regist_head);
		protocolText = (TextView) findViewById(R.id.protocol_tv);
		
		nickLayout = (CustomLinearLayout) findViewById(R.id.nick_linearlayout);
		nickEditText = nickLayout.getCommomEt();  
		// Only the nickname field is watched, so afterTextChanged enables the register button from
		// the nickname alone. The other fields are checked only when the button is pressed.
		nickEditText.addTextChangedListener(this);
		
		mobileLayout = (CustomLinearLayout) findViewById(R.id.mobile_linearlayout); 
		passwordLayout = (CustomLinearLayout) findViewById(R.id.password_linearlayout);
		sexLayout = (CustomLinearLayout) findViewById(R.id.sex_linearlayout);
		
		// The protocol string is a format pattern whose placeholder is filled with protocol_suffix
		// and then parsed as HTML. linkifyUrls then makes its links tappable.
		protocolText.setText(Html.fromHtml(String.format(getResources().getString(R.string.protocol), 
        		getResources().getString(R.string.protocol_suffix))));
		UiHelper.linkifyUrls(this, protocolText);
		
		registButton.setOnClickListener(this);
		headImage.setOnClickListener(this);
		// Starts dimmed and unclickable because the nickname field is empty at this point.
		registButton.setAlpha(0.5F);
		registButton.setClickable(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {  
		
		case R.id.regist_head:
			MobclickAgent.onEvent(this, "RegistActivitySelectPictureClick");
			Intent intent = new Intent(this, PictureChooserActivity.class);    
	        // Request code 0 is the value onActivityResult checks for the picked avatar.
	        startActivityForResult(intent, 0);
			break;
		case R.id.regist_btn:  
			MobclickAgent.onEvent(this, "RegistActivityRegistBtnClick");
			// On invalid input, checkInput has already shown its dialog, so the click just ends
			// here.
			if(!checkInput())
					break;   
			registButton.setAlpha(1.0F);
			// Shows the mobile number for confirmation. The sure button's RegistSubmitListener
			// continues registration, and the cancel button gets RegistAlertDismissListener.
			dialog.showTextDialog(getResources().getString(R.string.confirm_mobile),
				getResources().getString(R.string.confirm_mobile_msg) + mobile, null, true, true, true,
				getResources().getString(R.string.cancle_btn),
				new RegistAlertDismissListener(this), getResources().getString(R.string.sure_btn),
				new RegistSubmitListener(this) , null); 
			break; 
		}
	}
	
	// Shows a dialog for the first invalid field and returns false; true when all input is valid
	private boolean checkInput(){
		mobile = mobileLayout.getEditTextValue();
		password = passwordLayout.getEditTextValue();
		// Spaces are removed from the nickname before its length is checked. So " ab c " becomes
		// "abc" (3 characters) and is accepted, while "a" or a 9-character name fails the 2 to 8
		// rule.
		nick = nickLayout.getEditTextValue().replaceAll(" ", "");
		sex = sexLayout.getEditTextValue();
		if(TextUtils.isEmpty(nick) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password) 
				|| avatar == null || TextUtils.isEmpty(sex)){      
			// When something is missing, the dialogs follow a fixed priority: avatar, then
			// nickname, sex, mobile and password. Only the first problem is reported.
			if(avatar==null){
				dialog.showTextDialog(null,
						getResources().getString(R.string.avator_need), null, true, true, true,
						getResources().getString(R.string.sure_btn),
						new RegistHintDismissListener(this), null, null, null); 
				return false;
			}else if(TextUtils.isEmpty(nick) || nick.length() < 2 || nick.length() > 8){
				dialog.showTextDialog(null,
						getResources().getString(R.string.nick_need), null, true, true, true,
						getResources().getString(R.string.sure_btn),
						new RegistInfoDismissListener(this), null, null, null); 
				return false;
			}else if(TextUtils.isEmpty(sex)){
				dialog.showTextDialog(null,
						getResources().getString(R.string.sex_need), null, true, true, true,
						getResources().getString(R.string.sure_btn),
						new RegistMessageDismissListener(this), null, null, null); 
				return false;
			}else if(TextUtils.isEmpty(mobile)){
				dialog.showTextDialog(null,
						getResources().getString(R.string.mobile_lllegal), null, true, true, true,
						getResources().getString(R.string.sure_btn),
						new RegistNoticeDismissListener(this), null, null, null); 
				return false;         
			}else if(TextUtils.isEmpty(password)){
				dialog.showTextDialog(null,
						getResources().getString(R.string.password_need), null, true, true, true,
						getResources().getString(R.string.sure_btn),
						new RegistPromptDismissListener(this), null, null, null); 
				return false;
			}
			return false;
		}else if(TextUtils.isEmpty(nick) || nick.length() < 2 || nick.length() > 8){
			dialog.showTextDialog(null,
					getResources().getString(R.string.nick_need), null, true, true, true,
					getResources().getString(R.string.sure_btn),
					new RegistErrorDismissListener(this), null, null, null);  
			return false;
		}else if(!UiHelper.isMobileNumber(mobile.replaceAll(" ", ""))){
			dialog.showTextDialog(null,
					getResources().getString(R.string.mobile_lllegal), null, true, true, true,
					getResources().getString(R.string.sure_btn),
					new RegistWarningDismissListener(this), null, null, null); 
			return false;
		}else if(password.length() < 6 || !UiHelper.isValidPassword(password)){
			dialog.showTextDialog(null,
					getResources().getString(R.string.password_need), null, true, true, true,
					getResources().getString(R.string.sure_btn),
					new RegistTipDismissListener(this), null, null, null);
			return false;
		}
		return true;
}
	
	@Override
	protected int getLayoutId() {
		return R.layout.regist_activity;
	}

	@Override
	protected void setupTitleBar() {
		setBackString("取消");
		setTitleString("新用户注册");
		setShowBack(true);
		setShowBackIcon(false);
		
	}

	@Override
	public void apply(Context context) {
		// Map the displayed sex to the code sent to the server
		if(sex.equals("男")) {
			sex = "M";
		}
		else if(sex.equals("女")) {
			sex = "F";
		} else if(sex.equals("LG")) {
			sex = "U";
		}
		// Any sex value other than the three matched above is saved unchanged. The password is
		// trimmed and MD5-hashed before saving, so leading or trailing spaces do not affect the
		// hash.
		UserPrefs.saveUserInfo(context, nick, mobile, Md5Util.md5(password.trim()), avatarPath,sex);
		
		// Passes the mobile number, and the string RegistActivity under actityFlag. The
		// registration screen then finishes, so back does not return to the form.
		Intent intent = new Intent(this, VerifyActivity.class); 
		intent.putExtra("mobile", mobile);
		intent.putExtra("actityFlag", "RegistActivity");
		((Activity)context).startActivity(intent);
		((Activity)context).finish();
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed pick leaves any earlier avatar in place.
		if (resultCode != RESULT_OK){
            return;
        }
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				avatar = (Bitmap) data
						.getParcelableExtra("result_data");
				if (avatar != null) {
					// The file name is fixed, so each new pick overwrites the previous avatar
					// file.
					avatarFileName = "pic_avator.jpg";
					avatarPath = JinlinAppContext.getInstance()
							.getLocalPublishDirectory() + File.separator
							+ avatarFileName;
					try {
						// Writes the JPEG at quality 100. If the file cannot be opened, the error
						// is only logged, yet avatarPath and the preview are still set.
						avatar.compress(Bitmap.CompressFormat.JPEG, 100,
								new FileOutputStream(avatarPath));
					} catch (FileNotFoundException e) {
						Log.i(TAG, e.toString());
					}
					headImage.setImageBitmap(avatar);
				}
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
		// Enables the register button while the nickname has at least one character. This includes
		// a lone space, which checkInput later strips.
		if(s.length() > 0){
			registButton.setAlpha(1.0F);
			registButton.setClickable(true);
		}else{
			registButton.setAlpha(0.5F);
			registButton.setClickable(false);
		}
	}

}
