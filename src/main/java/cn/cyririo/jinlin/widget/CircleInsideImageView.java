/*
 * Gives MaskedImage a circular mask; the constructor used from code also sets CENTER_CROP, so the
 * image fills the view before it is cut.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Round avatar: shows its image inside the largest circle that fits the view, centred.
 */
public class CircleInsideImageView extends MaskedImage {

	public CircleInsideImageView(Context context) {
		super(context);
		setScaleType(ScaleType.CENTER_CROP);
	}

	public CircleInsideImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleInsideImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public Bitmap createMask() {
		int width = getWidth();
		int height = getHeight();
		// ARGB_8888 keeps an alpha channel, which is what the mask works through.
		Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mask);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		// Black only to make the circle opaque; on a 200x120 view the circle is centred at (100,
		// 60) with radius 60.
		canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
		return mask;
	}
}
