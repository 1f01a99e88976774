/*
 * Phone-number login screen. onCreate reads the stored login entity so the account field can be
 * prefilled, then onComplete2 looks up the views and wires listeners. While the account field is
 * empty, the login button stays half-transparent and unclickable; afterTextChanged keeps that
 * state current. A login click strips spaces from both fields and MD5-hashes the password into a
 * JinlinLoginEntity. It then shows a progress dialog and runs a LoginTask with a
 * LoginResultHandler as its callback. The find-password button opens FindPasswordActivity, and
 * both clicks log analytics events first.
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

import cn.cyririo.jinlin.domain.JinlinLoginEntity;
import cn.cyririo.jinlin.utils.Md5Util;
import cn.cyririo.jinlin.utils.UserPrefs;
import cn.cyririo.jinlin.widget.CustomLinearLayout;
import cn.cyririo.jinlin.widget.CustomProgress;

import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

@SuppressWarnings("deprecation")
public class LoginActivity extends CustomTitleBarActivity implements TextWatcher,View.OnClickListener{

	 private static final String TAG = LoginActivity.class.getSimpleName();
     private Button loginButton;
     private Button findPasswordButton;
     private CustomLinearLayout accountLayout;
     private CustomLinearLayout passwordLayout;
     private EditText accountEt;
     private EditText passwordEt;
     private LoginResultCallback loginCallback;
     private String savedUserName;
     CustomProgress progressDialog;
     private String account;
     private String password;


     /**
      * With CLEAR_TOP, if a LoginActivity is already in the task, the activities above it are
      * finished and it is brought forward instead of stacking a second copy.
      */
     public static void launchClearTop(Context context){
    	 Intent i = new Intent(context,LoginActivity.class);
    	 i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	 context.startActivity(i);
     }
     
     /**
      * NEW_TASK together with CLEAR_TASK wipes the existing task, so login becomes its only
      * activity. NEW_TASK also lets a non-Activity context start it.
      */
     public static void launchNewTask(Context context){
    	 Intent i = new Intent(context,LoginActivity.class);
    	 i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    	 context.startActivity(i);
     }


     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         // No saved entity leaves savedUserName null, and the account field then starts empty.
         JinlinLoginEntity jinlinLoginEntity = UserPrefs.getLoginEntity(this);
         if (jinlinLoginEntity != null){
             savedUserName = jinlinLoginEntity.getUserName();
         }



         onComplete2();

     }

     private void onComplete2() {
         findPasswordButton = (Button) findViewById(R.id.find_password_btn);
         loginButton= (Button) findViewById(R.id.login_btn);
         accountLayout = (CustomLinearLayout) findViewById(R.id.login_accout);
         passwordLayout = (CustomLinearLayout) findViewById(R.id.login_password);
         accountEt = accountLayout.getCommomEt();
         passwordEt = passwordLayout.getCommomEt();

    	 accountEt.addTextChangedListener(this);
		 if(savedUserName != null && savedUserName.length() > 0){
             accountLayout.setEditTextValue(savedUserName);
             // With the account already filled in, focus jumps to the password so the user can
             // type it straight away.
             accountEt.clearFocus();
             passwordEt.requestFocus();
		 }
         loginButton.setOnClickListener(this);
		 // Sets the initial button state, because the watcher only reacts to later edits. For
		 // example, an empty field gives alpha 0.5 and a disabled button.
		 if(accountEt.getText().toString().length() > 0){
			 loginButton.setAlpha(1);
			loginButton.setClickable(true);
		 }else{
			 loginButton.setAlpha((float) 0.5);
			 loginButton.setClickable(false);
		 }
         findPasswordButton.setOnClickListener(this);
     }



	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.login_btn:
                MobclickAgent.onEvent(this, "LoginActivityLoginClick");
				progressDialog = CustomProgress.show(LoginActivity.this, "正在登录中...", false, null);
		        // Every space is removed, so "138 0000 1111" becomes "13800001111". The password
		        // is stripped the same way before hashing.
		        account = accountLayout.getEditTextValue().replaceAll(" ", "");
		        password = passwordLayout.getEditTextValue().replaceAll(" ", "");
		        // Only the MD5 digest of the password goes into the entity, never the typed text;
		        // the first argument is the fixed string "password".
		        JinlinLoginEntity loginEntity = new JinlinLoginEntity("password", account, Md5Util.md5(password));
		        loginCallback = new LoginResultHandler(this);
		        new LoginTask(loginEntity, LoginActivity.this, loginCallback).execute();
				break;
			case R.id.find_password_btn:
                MobclickAgent.onEvent(this, "LoginActivityFindPasswordClick");
				FindPasswordActivity.start(LoginActivity.this);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}






    @Override
    protected int getLayoutId() {
          return  R.layout.login_activity;
    }

    @Override
    protected void setupTitleBar() {
            // The back control shows the text "取消" with its icon hidden.
            setBackString("取消");
            setTitleString("手机号登录");
            setShowBack(true);
            setShowBackIcon(false);

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
		 // Same rule as the initial state: any non-empty text, even one space, enables the button,
		 // because the spaces are stripped only at click time.
		 if(editable.length() > 0){
			 loginButton.setAlpha(1);
			 loginButton.setClickable(true);
		 }else{
			 loginButton.setAlpha((float) 0.5);
			 loginButton.setClickable(false);
		 }
    }
}
