/*
 * Built in code only. The constructor adds a centred single-line text view, and then a top-right
 * check image that starts hidden. The owner sets the text, its colour and whether the check shows.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyririo.jinlin.R;

/**
 * One tag of a TagSet: the tag's name on its coloured background, with a check mark in the
 * top right corner that shows while the tag is the selected one.
 */
public class ContextInfo extends FrameLayout {

	private TextView textView;
	private ImageView checkView;

	public ContextInfo(Context context) {
		super(context);
		// One padding dimension gives the text's vertical padding and, doubled, its horizontal
		// padding; e.g. 6 px gives 12 px left and right and 6 px top and bottom.
		int padding = context.getResources().getDimensionPixelOffset(R.dimen.tag_layout_padding);
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setSingleLine();
		// The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
		// second time.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				context.getResources().getDimensionPixelOffset(R.dimen.tag_text_size));
		textView.setPadding(padding * 2, padding, padding * 2, padding);
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));

		checkView = new ImageView(context);
		checkView.setImageResource(R.drawable.yes);
		// Starts GONE; setIvVisible(true) shows it.
		checkView.setVisibility(View.GONE);
		// Added after the text, so it draws on top of it.
		addView(checkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.RIGHT));
	}

	public void setText(CharSequence text) {
		textView.setText(text);
	}

	public void setTextColor(int color) {
		textView.setTextColor(color);
	}

	/**
	 * Shows or hides the check mark.
	 */
	public void setIvVisible(boolean visible) {
		checkView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
