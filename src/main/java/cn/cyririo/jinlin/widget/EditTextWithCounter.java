/*
 * Builds an input row: an EditText fills the width, and a TextView at its right shows how many
 * characters may still be typed under a length limit. init runs from every constructor. It creates
 * both children, installs a LengthFilter, and attaches a watcher that recomputes the remaining
 * count after each edit and hides the counter when the field is empty. A focus listener swaps this
 * layout's background between two drawables, so the row shows the focused state. setMaxLength
 * swaps in a new limit, and the getters expose both children.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyririo.jinlin.R;

public class EditTextWithCounter extends RelativeLayout {

	TextView mCounter;
	EditText mEditText;
	/**
	 * Read both by the LengthFilter and by the counter arithmetic, so the two agree only when the
	 * limit is changed through setMaxLength.
	 */
	int mMaxLength = 100;  //默认当前可以输入100个字
	private Editable mEditable;


	public EditTextWithCounter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public EditTextWithCounter(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EditTextWithCounter(Context context) {
		super(context);
		init();
	}

	private void init() {

		mCounter = new TextView(getContext());
		// The counter needs an id before the LEFT_OF rule below can reference it; that rule keeps
		// the EditText from stretching underneath the counter.
		mCounter.setId(1);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_RIGHT);
		params.addRule(CENTER_VERTICAL);
		mCounter.setLayoutParams(params);
		addView(mCounter);

		mEditText = new EditText(getContext());
		LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params2.addRule(ALIGN_PARENT_LEFT);
		params2.addRule(LEFT_OF, mCounter.getId());
		mEditText.setLayoutParams(params2);
		addView(mEditText);
		mCounter.setTextAppearance(getContext(), android.R.style.TextAppearance_DeviceDefault_Widget_EditText);
		// With the EditText's own background removed, the drawable set on this parent by
		// updateBackground is the only visible frame.
		mEditText.setBackgroundDrawable(null);
		//设置输入长度
		InputFilter.LengthFilter filter = new InputFilter.LengthFilter(mMaxLength);
		InputFilter[] inputFilters = {filter};
		// setFilters replaces any filters the EditText already had, so this single length filter
		// is the whole input rule.
		mEditText.setFilters(inputFilters);

		Editable editable = mEditText.getEditableText();
		mEditable = editable;
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				if((mEditText.getText().toString().length()) != 0) {
					// Remaining count is the limit minus the current length, e.g. a limit of 100
					// with 30 characters typed shows 70.
					mCounter.setText(String.valueOf(mMaxLength - mEditText.getText().toString().length()));
					mCounter.setVisibility(View.VISIBLE);
					requestLayout();
				}else {
					mCounter.setVisibility(View.INVISIBLE);
				}
			}

		});
		mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				updateBackground(hasFocus);
			}
		});
		// Applies the matching background once at construction, since the focus listener fires
		// only on later focus changes.
		updateBackground(mEditText.isFocused());
	}

	final void updateBackground(boolean isFocused) {
		if (!isFocused)
			setBackgroundResource(R.drawable.tv_input_nopress_bg);
		else
			setBackgroundResource(R.drawable.tv_input_press_bg);
	}

	/**
	 * Text already in the field is not trimmed to the new limit, because a LengthFilter acts only
	 * on newly entered text.
	 */
	public void setMaxLength(int length) {
		this.mMaxLength = length;
		//设置输入长度
		InputFilter.LengthFilter filter = new InputFilter.LengthFilter(mMaxLength);

		InputFilter[] inputFilters = {filter};
		mEditText.setFilters(inputFilters);
	}

	public EditText getEditText() {
		return mEditText;
	}

	public TextView getTextView() {
		return mCounter;
	}

}
