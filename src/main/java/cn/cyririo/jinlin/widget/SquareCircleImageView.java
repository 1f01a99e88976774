/*
 * A MaskedImage whose mask is an oval filling the view's bounds. The oval is a circle only when
 * the width and height are equal.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class SquareCircleImageView extends MaskedImage {
	public SquareCircleImageView(Context context) {
        super(context);
    }

    public SquareCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareCircleImageView(Context context, AttributeSet attrs,
                                 int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    @Override
    public Bitmap createMask() {
        // Needs a laid-out view, since Bitmap.createBitmap rejects a zero width or height. Each
        // call allocates a new bitmap with an opaque black oval, and the area outside the oval
        // stays transparent.
        Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(Color.BLACK);
        float endWidth = getWidth();
        float endHeight = getHeight();
        canvas.drawOval(new RectF(0, 0, endWidth, endHeight), paint);

        return mask;
    }
}
