/*
 * Base for masked images: a subclass supplies createMask. onDraw draws the normal ImageView
 * content into an offscreen layer, then composites the mask over it with DST_IN. The mask bitmap
 * is cached in a field and rebuilt only when it is missing or of a different size.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image only where the mask from createMask is opaque. The mask is
 * made on the first draw after layout and again whenever the view's size changes.
 */
public abstract class MaskedImage extends ImageView {

	/**
	 * DST_IN keeps the drawn image with its alpha multiplied by the mask's alpha, so the mask's
	 * colour does not matter.
	 */
	private static final PorterDuffXfermode MASK_MODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

	private Bitmap mask;
	/**
	 * Shared by every draw; each constructor sets its transfer mode.
	 */
	private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public MaskedImage(Context context) {
		super(context);
		maskPaint.setXfermode(MASK_MODE);
	}

	public MaskedImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		maskPaint.setXfermode(MASK_MODE);
	}

	public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		maskPaint.setXfermode(MASK_MODE);
	}

	/**
	 * Returns a bitmap of the view's size whose alpha is the mask: the image shows where it is
	 * opaque.
	 */
	public abstract Bitmap createMask();

	@Override
	protected void onDraw(Canvas canvas) {
		// With no drawable or no size nothing is drawn at all, so createMask is never called with
		// a zero size.
		if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		// The size is compared, so a resize gives a new mask on the next draw.
		if (mask == null || mask.getWidth() != getWidth() || mask.getHeight() != getHeight()) {
			mask = createMask();
		}
		// The image is drawn into a layer, then the mask keeps only its opaque part of it.
		int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
		super.onDraw(canvas);
		canvas.drawBitmap(mask, 0, 0, maskPaint);
		// Restoring the layer composites the masked result onto the real canvas.
		canvas.restoreToCount(saved);
	}
}
