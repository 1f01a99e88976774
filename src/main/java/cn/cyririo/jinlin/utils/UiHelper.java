package cn.cyririo.jinlin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.cyririo.jinlin.DispatchActivity;
import cn.cyririo.jinlin.domain.TagEntity;

import com.cyririo.jinlin.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UiHelper {

	/**
	 * 高亮特定的文字，并根据条件加下划线
	 * 
	 * @param view
	 * @param highlight
	 * @param content
	 * @param color
	 * @param b
	 */

	public static void highlightText(TextView view, String highlight, String content, int color, boolean b) {
		// content must occur inside highlight. The spans start at its first occurrence and run for
		// content.length() characters.
		int length = content.length();
		int start = highlight.indexOf(content);
		SpannableStringBuilder builder = new SpannableStringBuilder(highlight);
		ForegroundColorSpan span = new ForegroundColorSpan(color);
		// EXCLUSIVE_INCLUSIVE makes the colour grow over text inserted right after the highlighted
		// part.
		builder.setSpan(span, start, start + length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		if (b) {
			UnderlineSpan unSpan = new UnderlineSpan();
			builder.setSpan(unSpan, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		view.setText(builder);
	}

	/**
	 * make protocol text be able to click
	 * 
	 * @param context
	 * @param textView
	 */
	public static void linkifyUrls(Context context, TextView textView) {
		// Clicks on the spans below only take effect with LinkMovementMethod.
		textView.setMovementMethod(LinkMovementMethod.getInstance());

		// Get all the text from the TextView
		CharSequence text = textView.getText();
		int text_length = text.length();

		// Convert the text to Spannable
		Spannable spannableText = (Spannable) textView.getText();

		// Get all the existing links in the text
		URLSpan[] link_spans = spannableText.getSpans(0, text_length, URLSpan.class);

		// Convert the text to SpannableStringBuilder so that we will be able
		// to replace all the text with the attributed text we will be creating
		// later
		SpannableStringBuilder style_text = new SpannableStringBuilder(text);

		// Remove all pre-existing spans in the text, we have the link
		// references we will re-use later
		style_text.clearSpans();
		for (URLSpan span : link_spans) {
			ProtocolLinkSpan protocolLinkSpan = new ProtocolLinkSpan(span, context);
			// Span positions are read from the old text before setText replaces it. The new text
			// has the same characters, so the offsets still match.
			style_text.setSpan(protocolLinkSpan, spannableText.getSpanStart(span), spannableText.getSpanEnd(span),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// Set our TextView with the link attributes
		textView.setText(style_text);
	}

	/**
	 * format phone
	 * 
	 * @param phone
	 * @return
	 */
	public static String formatPhoneNumber(String phone) {
		StringBuilder builder = new StringBuilder();
		// Only 11-character input is formatted; anything else returns an empty string. Example:
		// "13800001111" gives "138  0000  1111".
		if (phone.length() == 11) {
			String phoneLeft = phone.substring(0, 3);
			String phoneRight = phone.substring(3, 7);
			String phoneFooter = phone.substring(7, 11);
			builder.append(phoneLeft).append("  ");
			builder.append(phoneRight).append("  ");
			builder.append(phoneFooter);
		}
		return builder.toString();
	}

	/**
	 * update and move the cursor to the end
	 * 
	 * @param edt
	 */

	public static void moveCursorToEnd(EditText edt) {
		CharSequence text = edt.getText();
		// Text that is not Spannable is left as it is.
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	/**
	 * whether display password text
	 * 
	 * @param pw
	 * @param visible
	 */
	public static void setPasswordVisible(EditText pw, boolean visible) {
		if (visible) {
			pw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			pw.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}

	/**
	 * 隐藏键盘
	 * 
	 * @param mContext
	 * @param editText
	 */
	public static void hideKeyboard(Context mContext, EditText editText) {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow((editText).getWindowToken(), 0);
	}

	/**
	 * 显示键盘
	 * 
	 * @param mContext
	 * @param editText
	 */
	public static void showKeyboard(Context mContext, EditText editText) {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * Check if the string is a phone number
	 * 
	 * @param phoneNumber
	 * @return boolean
	 */
	public static boolean isMobileNumber(String phoneNumber) {

		// Matches exactly 11 digits: a 1, then a digit from 3 to 9, then 8 more digits.
		Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(19[0-9])|(18[0-9])|(17[0-9]))\\d{8}$",
				Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(phoneNumber);
		return m.matches();
	}

	/**
	 * Check if a string is a valid password: no Chinese characters and at
	 * least one letter or digit
	 * 
	 * @param str
	 * @return
	 */

	public static boolean isValidPassword(String str) {
		// Returns false for any string containing a character in U+4E00 to U+9FA5.
		boolean flag = false;
		/** 判断字符串是否含有汉字 */
		Pattern pattern_2 = Pattern.compile("[\u4e00-\u9fa5]");
		Pattern pattern_3 = Pattern.compile("[A-Z]+");
		Pattern pattern_4 = Pattern.compile("[a-z]+");
		Pattern pattern_5 = Pattern.compile("[0-9]+");
		Matcher isPatter3 = pattern_3.matcher(str);
		Matcher isPatter4 = pattern_4.matcher(str);
		Matcher isPatter5 = pattern_5.matcher(str);
		Matcher isPatter = pattern_2.matcher(str);
		if (!isPatter.find()) {
			if (isPatter3.find(0) || isPatter5.find(0)) {
				flag = true;
			} else if (isPatter4.find(0) || isPatter5.find(0)) {
				flag = true;
			}
		}

		return flag;
	}

	// Get the type of a character
	public static int getCharType(String str) {
		int i = 0;
		if (str.length() > 0) {
			String subStr = str.substring(0, 1);
			/** 判断是否为数字 */
			Pattern pattern_1 = Pattern.compile("[0-9]+");
			/** 判断字符串是否含有特殊符号 */
			Pattern pattern_2 = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
			/** 判断字符串是否为汉字 */
			Pattern pattern_3 = Pattern.compile("[\u4e00-\u9fa5]");
			Matcher isPatter0 = pattern_2.matcher(str);
			Matcher isPatter1 = pattern_1.matcher(subStr);
			Matcher isPatter2 = pattern_3.matcher(subStr);
			Matcher isPatter3 = pattern_3.matcher(str);
			if (isPatter0.find()) {
				return 1; //is a symbol
			} else if (isPatter1.find()) {
				return 2; //is a number
			} else if (isPatter2.find()) {
				return 3; //is a chinese
			} else if (isPatter3.find()) {
				return 4; // contain chinese
			}

		}
		return i;

	}

	/**
	 * Get App current version name
	 * 
	 * @param context
	 * @return
	 */
	public static String getAppVersionName(Context context) {
		// Returns null if the package info cannot be found.
		String versionName = null;
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 生活标签
	 * 
	 * @param entity
	 * @param tagCode
	 * @return
	 */
	public static String getLifeTagName(TagEntity entity, String tagCode) {
		// Returns an empty string when no tag matches. If several tags match, the name of the last
		// one is returned.
		String tagName = "";
		for (int i = 0; i < entity.getLifeTag().size(); i++) {
			if (entity.getLifeTag().get(i).getTagCode().equals(tagCode)) {
				tagName = entity.getLifeTag().get(i).getTagName();
			}
		}
		return tagName;
	}

	/**
	 * 我能提供
	 * 
	 * @param entity
	 * @param tagCode
	 * @return
	 */
	public static String getServiceTagName(TagEntity entity, String tagCode) {
		// Returns an empty string when no tag matches. If several match, the last one wins.
		String tagName = "";
		for (int i = 0; i < entity.getServiceTag().size(); i++) {
			if (entity.getServiceTag().get(i).getTagCode().equals(tagCode)) {
				tagName = entity.getServiceTag().get(i).getTagName();
			}
		}
		return tagName;

	}

	/**
	 * 兴趣
	 * 
	 * @param entity
	 * @param tagCode
	 * @return
	 */
	public static String getInterestTagName(TagEntity entity, String tagCode) {
		// Returns an empty string when no tag matches. If several match, the last one wins.
		String tagName = "";
		for (int i = 0; i < entity.getIntersterTag().size(); i++) {
			if (entity.getIntersterTag().get(i).getTagCode().equals(tagCode)) {
				tagName = entity.getIntersterTag().get(i).getTagName();
			}

		}
		return tagName;
	}

	/**
	 * 添加快捷方式
	 * 
	 * @param context
	 */
	public static void addDesktopShortcut(Context context) {
		Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		// Asks the launcher not to add a second shortcut with the same name.
		shortcutIntent.putExtra("duplicate", false);
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(
				context.getApplicationContext(), R.drawable.ic_launcher));
		Intent intent = new Intent(context.getApplicationContext(), DispatchActivity.class);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		context.sendBroadcast(shortcutIntent);
		// The flag is saved right after the broadcast is sent. It does not depend on whether the
		// launcher created the shortcut.
		UserPrefs.saveShortcutFlag(context, true);
	}
}
