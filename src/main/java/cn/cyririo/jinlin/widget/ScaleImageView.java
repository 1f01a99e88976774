/*
 * An ImageView whose height is derived from its width using the splash drawable's proportions. The
 * constructors that take attributes also set that drawable as the background.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyririo.jinlin.R;

public class ScaleImageView extends ImageView {

	private final Drawable logo;

	public ScaleImageView(Context context) {
		super(context);
		Resources r = context.getResources();
		logo = r.getDrawable(R.drawable.splash);
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources r = context.getResources();
		logo = r.getDrawable(R.drawable.splash);
		// Uses setBackground above API level 16 and the older setBackgroundDrawable otherwise.
		if (android.os.Build.VERSION.SDK_INT > 16) {
			setBackground(logo);
		} else {
			setBackgroundDrawable(logo);
		}
	}

	public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Resources r = context.getResources();
		logo = r.getDrawable(R.drawable.splash);
		if (android.os.Build.VERSION.SDK_INT > 16) {
			setBackground(this.logo);
		} else {
			setBackgroundDrawable(this.logo);
		}
	}

	// keeps the splash drawable's aspect ratio at the given width
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height spec is ignored. Example: a width of 1080 px with a 720 x 1280 drawable gives
		// 1080 * 1280 / 720 = 1920 px. Integer division drops any remainder, and the drawable
		// needs a positive intrinsic width.
		int imageWidth = MeasureSpec.getSize(widthMeasureSpec);
		int imageHeight = imageWidth * logo.getIntrinsicHeight()
				/ logo.getIntrinsicWidth();
		setMeasuredDimension(imageWidth, imageHeight);
	}
}
