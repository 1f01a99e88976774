/*
 * Builds a compound input row by inflating an icon, an EditText and two buttons into this
 * LinearLayout, set up in the constructor from styled XML attributes. The layout registers itself
 * as the EditText's text watcher and focus listener, the toggle's checked listener and the delete
 * button's click listener, so every event returns to this one object. Focus swaps the row
 * background and may show the clear button, and the toggle flips password visibility. In mobile
 * mode each text change reformats the number as three, four and four digits split by spaces. In
 * sex-selection mode a tap opens a pick-then-confirm dialog chain that writes the result into the
 * field.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.dialog.CustomDialog2;
import cn.cyririo.jinlin.utils.UiHelper;

import com.cyririo.jinlin.AppStyleables;
import com.cyririo.jinlin.R;

public class CustomLinearLayout extends LinearLayout implements TextWatcher,
		View.OnClickListener, View.OnFocusChangeListener,
		CompoundButton.OnCheckedChangeListener{
	/** 标签 */
	private static final String Tag = CustomLinearLayout.class.getSimpleName();
	// 是否显示密码
	ToggleButton commomToggle;
	/**
	 * Clear button; shown only while toggleDel is set, the field has focus and it holds text.
	 */
	ImageButton delToggle;
	EditText commomEt;
	String name;
	View inflaterView;
	ImageView commonIcon;
	/**
	 * Hint from the attributes; when non-empty it also replaces normalSize with the hint text
	 * size.
	 */
	String evHint = "";
	int commonIconResoure;
	Boolean toggleVisible;
	Boolean isPassword;
	Boolean toggleDel;
	/**
	 * When true, hides both buttons; it is applied after toggleVisible in the constructor, so it
	 * overrides that setting.
	 */
	Boolean isGone = true;
	/**
	 * Space placed at indices 3 and 8 of a mobile number, giving the 13-character form "138 1234
	 * 5678".
	 */
	private static final char SEPARATOR = ' ';

	private static final int SECOND_SEPARATOR_POSITION = 7;
	private static final int FIRST_SEPARATOR_POSITION = 3;
	Boolean isMobile = false;
	Boolean isSecletSex = false;
	/**
	 * Pixel text size of the field, used unless a hint is set.
	 */
	int normalSize;
	int smallSize;
	int evPaddingLeft;
	int linearLayoutBackGroud;

	public EditText getCommomEt() {
		return commomEt;
	}

	public void setCommomEt(EditText commomEt) {
		this.commomEt = commomEt;
	}

	public CustomLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read by index into AppStyleables.LinearLayoutStyle, so each index must
		// match that array's order; the array is recycled before any view is built.
		TypedArray styleds = context.obtainStyledAttributes(attrs,
				AppStyleables.LinearLayoutStyle);
		evHint = styleds.getString(5);
		commonIconResoure = styleds.getResourceId(12,R.drawable.msn_icon);
		toggleVisible = styleds.getBoolean(1, true);
		isPassword = styleds.getBoolean(6, true);
		toggleDel = styleds.getBoolean(7, false);
		isMobile = styleds.getBoolean(8, false);
		isGone = styleds.getBoolean(9, false);
		isSecletSex = styleds.getBoolean(10,false);
		smallSize = styleds.getDimensionPixelSize(2, 0);
		normalSize = styleds.getDimensionPixelSize(3, 0);
		evPaddingLeft = styleds.getDimensionPixelSize(11,0);
		linearLayoutBackGroud = styleds.getResourceId(4,R.drawable.tv_input_nopress_bg);
		styleds.recycle();
		// attachToRoot is true, so the item layout's children go straight into this layout and the
		// returned view is this layout itself.
		inflaterView = LayoutInflater.from(context).inflate(
				R.layout.linearlayout_item, this,true);
		commonIcon = (ImageView)inflaterView.findViewById(R.id.commom_icon);
		commonIcon.setImageResource(commonIconResoure);
		commomToggle = (ToggleButton)inflaterView.findViewById(R.id.commom_toggle);
		delToggle = (ImageButton)inflaterView.findViewById(R.id.delete_btn);
		commomEt = (EditText) inflaterView.findViewById(R.id.commom_et);
		commomEt.addTextChangedListener(this);
		commomEt.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
		if (!TextUtils.isEmpty(evHint)) {
			commomEt.setHint(evHint.toString());
			commomEt.setHintTextColor(getResources()
					.getColor(R.color.hint_color));
			commomEt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimensionPixelOffset(R.dimen.hint_textsize));
		}
		commomEt.setSingleLine();
		commomEt.addTextChangedListener(this);
		commomEt.setPadding(evPaddingLeft, 10, 10, 10);

		commomToggle.setOnCheckedChangeListener(this);
		delToggle.setOnClickListener(this);
		if (toggleVisible) {
			delToggle.setVisibility(GONE);
			commomToggle.setVisibility(View.VISIBLE);
		} else {
			delToggle.setVisibility(View.INVISIBLE);
			commomToggle.setVisibility(View.INVISIBLE);
		}
		// Password input is applied first, so a later isMobile flag replaces the input type with
		// phone input.
		if(isPassword){
			UiHelper.setPasswordVisible(commomEt, false);
			commomEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		if (isMobile) {
			commomEt.setInputType(InputType.TYPE_CLASS_PHONE);
		}
		if (isGone) {
			delToggle.setVisibility(View.GONE);
			commomToggle.setVisibility(View.GONE);
		}
		// The field is made non-focusable so taps reach the click listener instead of opening the
		// keyboard; the field changes only after an option is picked and then confirmed.
		if(isSecletSex){
			commomEt.setFocusable(false);
			// 点击后弹出性别选择对话框，选中后再确认一次
			commomEt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(
						View v) {
					final CustomDialog2 dialog = JinlinAppContext.getInstance().createLoadingDialog(getContext());
					dialog.showIconDialog(getResources().getString(R.string.sex),
							"男生", getResources().getDrawable(R.drawable.male),
							"女生", getResources().getDrawable(R.drawable.female),
							"LG", getResources().getDrawable(R.drawable.lg_big),
							true, true,
							new View.OnClickListener() {
								@Override
								public void onClick(android.view.View v) {
									// Marks the picked option and closes the picker before opening
									// the confirmation dialog.
									dialog.topRadio
											.setBackgroundResource(R.drawable.yes);
									dialog.dismiss();
									final CustomDialog2 confirmDialog = JinlinAppContext.getInstance()
											.createLoadingDialog(getContext());
									confirmDialog
											.showTextDialog(
													null,
													"邻,确认提交后性别只能修改一次",
													null, true, true,
													true, "确认",
													new View.OnClickListener() {
														@Override
														public void onClick(android.view.View v) {
															confirmDialog.dismiss();
															// Shows the choice as left-aligned text with its
															// matching icon at the left.
															commomEt.setText("男");
															commomEt.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
															commomEt.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.male), null, null, null);
															commomEt.setCompoundDrawablePadding(10);
														}
													},
													null,
													null, null);
								}
							},
							new View.OnClickListener() {
								@Override
								public void onClick(android.view.View v) {
									dialog.bottomRadio.setBackgroundResource(R.drawable.yes);
									dialog.dismiss();
									final CustomDialog2 confirmDialog = JinlinAppContext.getInstance()
											.createLoadingDialog(getContext());
									confirmDialog
											.showTextDialog(
													null,
													"邻,确认提交后性别只能修改一次",
													null, true, true,
													true, "确认",
													new View.OnClickListener() {
														@Override
														public void onClick(android.view.View v) {
															confirmDialog.dismiss();
															commomEt.setText("女");
															commomEt.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
															commomEt.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.female), null, null, null);
															commomEt.setCompoundDrawablePadding(10);
														}
													},
													null,
													null, null);
								}
							},
							new View.OnClickListener() {
								@Override
								public void onClick(android.view.View v) {
									dialog.lastRadio.setBackgroundResource(R.drawable.yes);
									dialog.dismiss();
									final CustomDialog2 confirmDialog = JinlinAppContext.getInstance()
											.createLoadingDialog(getContext());
									confirmDialog
											.showTextDialog(
													null,
													"邻,确认提交后性别只能修改一次",
													null, true, true,
													true, "确认",
													new View.OnClickListener() {
														@Override
														public void onClick(android.view.View v) {
															confirmDialog.dismiss();
															commomEt.setText("LG");
															commomEt.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
															commomEt.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.lg_big), null, null, null);
															commomEt.setCompoundDrawablePadding(10);
														}
													},
													null,
													null, null);
								}
							});
				}
			});
		}
		commomEt.setOnFocusChangeListener(this);
		// Starts with the attribute background; onFocusChange later swaps in the fixed press and
		// nopress drawables, not this value.
		setBackgroundResource(linearLayoutBackGroud);
	}

	/**
	 * On focus gain, shows the clear button only when toggleDel is set and the field has text, and
	 * switches to the pressed background; on focus loss, hides the button and restores the
	 * unpressed background.
	 */
	@Override
	/**
	 * commomEt 获取输入焦点之后操作
	 * 
	 */
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (toggleDel && !TextUtils.isEmpty(getEditTextValue())) {
				delToggle.setVisibility(View.VISIBLE);
			}
			setBackgroundResource(R.drawable.tv_input_press_bg);
		} else {
			delToggle.setVisibility(View.GONE);
			setBackgroundResource(R.drawable.tv_input_nopress_bg);
		}
	}

	// ToggleButton 按键事件
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked shows the password as plain text and unchecked masks it; either way the cursor
		// is put back at the end of the text.
		if (isChecked) {
			UiHelper.setPasswordVisible(commomEt, true);
			UiHelper.moveCursorToEnd(commomEt);
		} else {
			UiHelper.setPasswordVisible(commomEt, false);
			UiHelper.moveCursorToEnd(commomEt);
		}
	}

	public String getEditTextValue() {
		return commomEt.getText().toString();
	}

	public void setEditTextValue(String value) {
		commomEt.setText(value);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Keeps the clear button in step with the text, but only while the field itself holds
		// focus, which findFocus reports as non-null.
		if (toggleDel) {
			if (commomEt.findFocus() != null) {
				if (!TextUtils.isEmpty(s.toString())) {
					delToggle.setVisibility(VISIBLE);
				} else {
					delToggle.setVisibility(INVISIBLE);
				}
			} else {
				delToggle.setVisibility(INVISIBLE);
			}
		}

		// Mobile numbers are corrected one step at a time: each insert or delete below changes the
		// text and runs this watcher again, until parsePhoneNumber returns 0.
		if (isMobile) {
			Editable editable = commomEt.getEditableText();
			// 删除分隔符位置上的单个字符时不再格式化
			if (before == 1) {
				if (start == FIRST_SEPARATOR_POSITION) {
					return;
				}
				if (start == 8) {
					return;
				}
			}
			switch (parsePhoneNumber(editable.toString())) {
			// Removes the first space found outside the separator positions.
			case 1:
				int oneInvalidSeparatorIndex = getOneInvalidSeparatorIndex(editable
						.toString());
				editable.delete(oneInvalidSeparatorIndex,
						oneInvalidSeparatorIndex + 1);
				break;
			// E.g. "1381" becomes "138 1".
			case 2:
				editable.insert(FIRST_SEPARATOR_POSITION,
						String.valueOf(SEPARATOR));
				break;
			case 3:
				editable.insert(8,
						String.valueOf(SEPARATOR));
				break;
			// Text beyond 13 characters loses its last one, e.g. "138 1234 56789" becomes "138
			// 1234 5678".
			case 4:
				editable.delete(editable.length() - 1, editable.length());
				break;
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * Only the delete button is handled; clearing the text also triggers onTextChanged, which
	 * hides the button again.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete_btn:// 删除按钮事件
			commomEt.setText("");
			break;

		default:
			break;
		}

	}

	/**
	 * Returns the first correction needed, checked in this order: -1 for null, 1 for a space
	 * outside indices 3 and 8, 2 when index 3 is not a space, 3 when index 8 is not a space, 4 for
	 * more than 13 characters, and 0 when well formed. E.g. "138 12345" gives 3, because index 8
	 * holds '5'.
	 */
	private int parsePhoneNumber(String phoneNumber) {
		if (phoneNumber == null) {
			return -1;
		}
		int oneInvalidSeparatorIndex = getOneInvalidSeparatorIndex(phoneNumber);
		if (oneInvalidSeparatorIndex != -1) {
			return 1;
		}

		if (phoneNumber.length() > FIRST_SEPARATOR_POSITION) {
			if (phoneNumber.charAt(FIRST_SEPARATOR_POSITION) != SEPARATOR) {
				return 2;
			}
		}

		if (phoneNumber.length() > 8) {
			if (phoneNumber.charAt(8) != SEPARATOR) {
				return 3;
			}
		}

		if (phoneNumber.length() > 13) {
			return 4;
		}
		return 0;
	}

	/**
	 * Returns the index of the first space found anywhere except at 3 or 8, or -1 when there is
	 * none or the text is null; e.g. "13 8" gives 2.
	 */
	private int getOneInvalidSeparatorIndex(String phoneNumber) {
		if (phoneNumber != null) {
			for (int i = 0; i < phoneNumber.length(); i++) {
				if (i == FIRST_SEPARATOR_POSITION) {
					continue;
				}
				if (i == 8) {
					continue;
				}
				if (phoneNumber.charAt(i) == SEPARATOR) {
					return i;
				}
			}
			return -1;
		} else {
			return -1;
		}
	}
}
