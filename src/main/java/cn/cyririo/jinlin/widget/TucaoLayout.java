/*
 * Builds one bubble row: a circular avatar on the left and an emoji-capable text label to its
 * right. The content constructor does all of the setup through initView. The two AttributeSet
 * constructors leave the layout empty.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.utils.SmileyUtil;
import cn.cyririo.jinlin.widget.emojicon.EmojiconTextView;

import com.cyririo.jinlin.R;

public class TucaoLayout extends RelativeLayout {
	private CircleInsideImageView leftImage;
	private EmojiconTextView textView;
	private boolean isAnonyMous;
	private RelativeLayout.LayoutParams textLayoutParams;

	public TucaoLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TucaoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TucaoLayout(Context context, String imageStr, String content,
			boolean isanonymous) {
		super(context);
		initView(context, imageStr, content, isanonymous);
	}

	private void initView(Context context, String imageStr, String content,
			boolean isAnonymousPerson) {
		// left image view and textview
		leftImage = new CircleInsideImageView(context);
		// Anonymous entries show a fixed placeholder image. Otherwise the app's shared image
		// loader loads imageStr into the avatar using its avatar display options.
		if (isAnonymousPerson) {
			leftImage.setImageResource(R.drawable.anonymous_default);
		} else {
			JinlinAppContext.getInstance().getImageLoader()
					.displayImage(imageStr, leftImage,
							JinlinAppContext.getInstance()
									.createAvatarOptions());
		}
		// Ids 1 and 2 only need to be unique inside this layout; the text's RIGHT_OF rule refers
		// to id 1.
		leftImage.setId(1);
		leftImage.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
				getResources().getDimensionPixelOffset(R.dimen.tucao_image),
				getResources().getDimensionPixelOffset(R.dimen.tucao_image));
		this.addView(leftImage, l);

		// right text

		this.textView = new EmojiconTextView(context);
		// Spaces are stripped before SmileyUtil turns the text into a spannable.
		// BufferType.SPANNABLE then keeps its spans when the text is set.
		content = content.replaceAll(" ", "");

		Spannable span = SmileyUtil.toSmileySpannable(context, content);
		textView.setText(span, TextView.BufferType.SPANNABLE);
		textView.setId(2);
		textView.setBackgroundResource(R.drawable.tucao_bg);
		textView.setTextColor(getResources().getColor(R.color.white));
		textView.setPadding(5, 0, 5, 0);
		// The size is read in raw pixels from a dimension resource, so the user's font scale is
		// not applied again. The max width below makes long content wrap inside the bubble.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimensionPixelOffset(R.dimen.tucao_text_size));
		int maxWidth = getResources().getDimensionPixelOffset(
				R.dimen.tucao_textview);
		textView.setMaxWidth(maxWidth);

		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.RIGHT_OF, 1);

		this.addView(textView, textParams);

	}

}
