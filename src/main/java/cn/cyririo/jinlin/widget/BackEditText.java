/*
 * EditText that calls an optional listener when the back key is released while it has focus,
 * through onKeyPreIme, which sees the key before the input method does.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * EditText that reports the back key to its OnBackPressListener, even while the soft keyboard
 * is up (when the key never reaches the activity).
 */
public class BackEditText extends EditText {

	/**
	 * Null means no callback; it is set or cleared through setBackPressListener.
	 */
	private OnBackPressListener backPressListener;

	public BackEditText(Context context) {
		super(context);
	}

	public BackEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BackEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setBackPressListener(OnBackPressListener backPressListener) {
		this.backPressListener = backPressListener;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// The press is reported once, on release; the key then goes on as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
				&& backPressListener != null) {
			backPressListener.onBackPress();
		}
		// The event is never consumed here, so the default pre-IME handling and the input method
		// still get it.
		return super.onKeyPreIme(keyCode, event);
	}

	public interface OnBackPressListener {
		void onBackPress();
	}
}
