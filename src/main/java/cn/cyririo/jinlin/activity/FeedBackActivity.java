/*
 * Feedback entry screen. start passes a maximum length and a user name as extras, and onCreate
 * applies the length to EditTextWithCounter. onCreate also watches the counter's inner EditText so
 * that afterTextChanged enables the send button only while there is text. The send click is
 * handled by FeedBackClickListener.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import cn.cyririo.jinlin.widget.EditTextWithCounter;

import com.cyririo.jinlin.R;

/**
 * 意见反馈
 */
public class FeedBackActivity extends CustomTitleBarActivity implements TextWatcher {

	private Button sendButton;

    private EditTextWithCounter counterEditText;
    EditText editText;

    String userName;
    private int maxLength;

    public static void start(Context context,int maxLength,String userName){
		Intent intent = new Intent(context,FeedBackActivity.class);
        intent.putExtra("MaxLength",maxLength);
        intent.putExtra("UserName", userName);
		context.startActivity(intent);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        userName =  getIntent().getStringExtra("UserName");
        // A missing extra gives 0, which is then passed to setMaxLength.
        maxLength = getIntent().getIntExtra("MaxLength",0);
        counterEditText = (EditTextWithCounter)findViewById(R.id.setting_editCount);
        counterEditText.setMaxLength(maxLength);
		//注册事件句柄
		editText = counterEditText.getEditText();
		editText.addTextChangedListener(this);
	}



	@Override
	protected int getLayoutId() {
		return R.layout.settingcommom_activity;
	}

	@Override
	protected void setupTitleBar() {
		setBackString("");
		setTitleString("意见反馈");
		setShowBack(true);

		sendButton = new Button(this);
		sendButton.setText("发送");
		// Created disabled; afterTextChanged enables it once the text is non-empty.
		sendButton.setEnabled(false);
		sendButton.setOnClickListener(new FeedBackClickListener(this));
		setRightButton(sendButton);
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
		if(s.length()>0){
			sendButton.setEnabled(true);
		}else{
			sendButton.setEnabled(false);
		}
	}
}
