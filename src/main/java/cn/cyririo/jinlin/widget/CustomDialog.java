/*
 * Dialog with the given theme resource that sets its content layout in the constructor, before it
 * is ever shown.
 */
package cn.cyririo.jinlin.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog of the given theme whose content is the given layout, so its views can be found as
 * soon as it is built.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme, int layoutResId) {
		super(context, theme);
		setContentView(layoutResId);
	}
}
