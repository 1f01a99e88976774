/*
 * Keeps the composer's send button and remaining-character counter in step with the content field
 * after each edit.
 */
package cn.cyririo.jinlin.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.cyririo.jinlin.JinlinAppContext;

class BroadcastTextWatcher implements TextWatcher {
	final SendBroadcastActivity activity;
	
	BroadcastTextWatcher(SendBroadcastActivity activity0){
		activity=activity0;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Enabled only when the text has at least one non-blank character; input made only of
		// spaces keeps it disabled.
		activity.sendButton.setEnabled(!(activity.contentEdit.getText().toString().trim().isEmpty()));
		
		//update counter
		String counterStr = String.valueOf(JinlinAppContext.getInstance().getMaxBroadcastLength() - activity.contentEdit.getText().toString().length());
		// The counter is the maximum length minus the untrimmed length, so it can go negative:
		// with a maximum of 140 and 150 typed, it shows -10.
		activity.counterText.setText(counterStr);
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
}
