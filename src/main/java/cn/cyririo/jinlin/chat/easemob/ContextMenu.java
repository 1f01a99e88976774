/*
 * A transparent-style menu for one chat message. The layout is picked from the message type passed
 * as an ordinal, and the chosen action is returned to ChatActivity as a result code with the
 * message position.
 */
package cn.cyririo.jinlin.chat.easemob;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import cn.cyririo.jinlin.activity.BaseActivity;

import com.easemob.chat.EMMessage;
import com.cyririo.jinlin.R;

public class ContextMenu extends BaseActivity {

	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		int txt = EMMessage.Type.TXT.ordinal();
		// "type" is an EMMessage.Type ordinal. -1 or any type without a branch leaves the activity
		// with no content view.
		int type = getIntent().getIntExtra("type", -1);
		if (type == EMMessage.Type.TXT.ordinal())
			setContentView(R.layout.em_context_menu_for_text);
		else if (type == EMMessage.Type.LOCATION.ordinal()) {
			setContentView(R.layout.context_menu_for_location);
		} else if (type == EMMessage.Type.IMAGE.ordinal()) {
			setContentView(R.layout.context_menu_for_image);
		} else if (type == EMMessage.Type.VOICE.ordinal()) {
			setContentView(R.layout.context_menu_for_voice);
		} else if (type == EMMessage.Type.VIDEO.ordinal()) {
			setContentView(R.layout.context_menu_for_video);
		}
		// Returned unchanged with every action so the caller can find the message again; it is -1
		// when the extra is missing.
		position = getIntent().getIntExtra("position", -1);
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch closes the menu without setting a result, so the caller receives
		// RESULT_CANCELED.
		finish();
		return true;
	}

	public void copy(View view) {
		// Each action returns its result code and the position to ChatActivity.onActivityResult,
		// which has a branch only for copy and delete.
		setResult(ChatActivity.RESULT_CODE_COPY, new Intent().putExtra("position", position));
		finish();
	}

	public void delete(View view) {
		setResult(ChatActivity.RESULT_CODE_DELETE, new Intent().putExtra("position", position));
		finish();
	}

	public void forward(View view) {
		setResult(ChatActivity.RESULT_CODE_FORWARD, new Intent().putExtra("position", position));
		finish();
	}
	
	public void open(View view) {
		setResult(ChatActivity.RESULT_CODE_OPEN, new Intent().putExtra("position", position));
		finish();
	}
	
	public void download(View view) {
		setResult(ChatActivity.RESULT_CODE_DWONLOAD, new Intent().putExtra("position", position));
		finish();
	}
	
	public void toCloud(View view) {
		setResult(ChatActivity.RESULT_CODE_TO_CLOUD, new Intent().putExtra("position", position));
		finish();
	}
	
}
