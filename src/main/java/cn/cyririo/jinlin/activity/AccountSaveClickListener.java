/*
 * Save button on the account-setting screen. When the activity's valid flag is set and the input
 * is longer than six characters, it opens a confirmation dialog that quotes the space-stripped
 * account and wires in the cancel and confirm listeners. Shorter input instead turns the toast
 * message view into a red-coloured error message.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import com.cyririo.jinlin.R;

class AccountSaveClickListener implements View.OnClickListener {
	final SetJinlinAccountAcvitivity activity;
	
	AccountSaveClickListener(SetJinlinAccountAcvitivity activity0){
		activity = activity0;
	}

	@Override
	public void onClick(View v) {
		// While valid is false, the click does nothing.
		if (activity.valid) {
			// Length counts the raw text with its spaces, so "ab cd ef" (8 chars) passes even
			// though only six characters are later saved.
			if (activity.editText.getText().length() > 6) {
				BaseActivity.dialog.showTextDialog(activity.getResources().getString(R.string.tip),
						activity.getResources().getString(R.string.jinlin_tip),
						activity.getResources().getString(R.string.jinlin_accout)
								+ ":"
							+ activity.editText.getText().toString().trim()
										.replaceAll(" ", ""), true, true, true,
						activity.getResources().getString(R.string.cancle_btn),
						new AccountDialogCancelListener(this),
						activity.getResources().getString(R.string.sure_btn),
						new AccountDialogSureListener(this), null);
			} else {
				activity.toastMsgView.setText(activity.getResources().getString(
						R.string.jinlinaccounterror_msg_one));
				activity.toastMsgView.setTextColor(activity.getResources().getColor(
						R.color.jinlinaccount_error_color));
			}
		}
	}
}
