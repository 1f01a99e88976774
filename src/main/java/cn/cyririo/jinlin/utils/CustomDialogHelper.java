/*
 * Shows and dismisses one custom dialog at a time, held in a static field that every method
 * shares. Each show method first closes and drops any existing dialog, builds a new CustomDialog
 * from a style and layout, shows it, and then fills its views. A null argument leaves the text or
 * listener the layout already defines. dismissDialog clears the field so the next show starts
 * fresh.
 */
package cn.cyririo.jinlin.utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.cyririo.jinlin.widget.CustomDialog;

import com.cyririo.jinlin.R;

public class CustomDialogHelper {

	/**
	 * Static, so it holds the dialog, and the Context it was built with, until dismissDialog or
	 * the next show replaces it.
	 */
	private static CustomDialog dialog = null;

	/**
	 * 消除自定义的Dialog对象
	 */
	public static void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
		// Cleared even when already null, so a dismissed dialog is never reused.
		dialog = null;
	}

	/**
	 * Dialog显示手机号，confirm，and cancel.
	 * 
	 * @param context
	 * @param title
	 * @param msg
	 * @param mobile
	 * @param cancelTxt
	 * @param comfirmTxt
	 * @param onCancelClick
	 * @param onConfirmClick
	 */
	public static void showTitleMessageDialog(Context context, String title, String msg, String mobile,
			String cancelTxt, String comfirmTxt, View.OnClickListener onCancelClick, View.OnClickListener onConfirmClick) {
		// Dismissed only if still showing, then dropped, so at most one dialog from this helper is
		// open.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
		dialog = new CustomDialog(context, R.style.customDialog, R.layout.dialog_title_msg);
		// Touching outside closes the dialog, but the static field keeps the reference until the
		// next show or dismissDialog.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		if (msg != null) {
			((TextView) dialog.findViewById(R.id.dialog_msg)).setText(msg);
		}
		if (title != null) {
			((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
		}
		// The mobile line is hidden when mobile is null or empty, so the same layout also serves a
		// plain title-and-message dialog.
		if (mobile != null && mobile.length() > 0) {
			((TextView) dialog.findViewById(R.id.dialog_mobile)).setText(mobile);
		} else {
			((TextView) dialog.findViewById(R.id.dialog_mobile)).setVisibility(View.GONE);
		}
		if (comfirmTxt != null) {
			((Button) dialog.findViewById(R.id.dialog_sure)).setText(comfirmTxt);
		}
		if (cancelTxt != null) {
			((Button) dialog.findViewById(R.id.dialog_cancel)).setText(cancelTxt);
		}
		// Without a listener, each button keeps whatever click behaviour the layout gives it.
		if (onConfirmClick != null) {
			((Button) dialog.findViewById(R.id.dialog_sure)).setOnClickListener(onConfirmClick);
		}
		if (onCancelClick != null) {
			((Button) dialog.findViewById(R.id.dialog_cancel)).setOnClickListener(onCancelClick);
		}
	}

	/**
	 * 显示获取验证码失败Dialog
	 * 
	 * @param context
	 * @param msg
	 * @param confirmTxt
	 * @param onConfirmClick
	 */
	public static void showVerifyCodeFailDialog(Context context, String msg, String confirmTxt,
			View.OnClickListener onConfirmClick) {

		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
		dialog = new CustomDialog(context, R.style.customDialog, R.layout.dialog_verifycode_fail);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		if (msg != null) {
			((TextView) dialog.findViewById(R.id.verifycode_fail_tv)).setText(msg);
		}
		// Button text is set only together with the listener, so a null listener leaves the
		// layout's default text even when confirmTxt is given.
		if (onConfirmClick != null) {
			Button btn = (Button) dialog.findViewById(R.id.verifycode_sure_btn);
			btn.setText(confirmTxt);
			btn.setOnClickListener(onConfirmClick);
		}
	}
}
