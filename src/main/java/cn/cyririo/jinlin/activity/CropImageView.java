/*
 * An ImageView that positions its picture itself through an image matrix. The fit is recomputed
 * whenever the picture or the view's size changes. getCurrentMatrix and getBitpmap expose that
 * matrix and the unscaled picture.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the picture being cropped, centred and scaled so that its shorter side fills the view's
 * shorter side. The centred square of the view, where CropImageActivity puts its frame, then lies
 * inside the picture.
 */
public class CropImageView extends ImageView {

	private Bitmap bitmap;

	public CropImageView(Context context) {
		super(context);
		// The MATRIX scale type is needed for setImageMatrix in fitImage to take effect; both
		// constructors set it.
		setScaleType(ScaleType.MATRIX);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		bitmap = bm;
		super.setImageBitmap(bm);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The view's size is unknown until layout, so a picture set earlier is fitted again here.
		fitImage();
	}

	/**
	 * Scales the picture so that its shorter side is as long as the view's shorter side, and
	 * centres it. For example, a 1000x500 picture in a 400x600 view is scaled by 0.8 to 800x400.
	 */
	private void fitImage() {
		// Before layout the size is 0, so fitting waits for onSizeChanged.
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		float side = Math.min(getWidth(), getHeight());
		float scale = side / Math.min(bitmap.getWidth(), bitmap.getHeight());
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		// For that example the offsets are (400 - 800) / 2 = -200 and (600 - 400) / 2 = 100, so
		// the overhanging sides are cut equally.
		matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
				(getHeight() - bitmap.getHeight() * scale) / 2f);
		setImageMatrix(matrix);
	}

	/**
	 * A copy of the matrix that maps picture coordinates to view coordinates.
	 */
	public Matrix getCurrentMatrix() {
		// A copy, so changes the caller makes to it do not move the picture.
		return new Matrix(getImageMatrix());
	}

	/**
	 * The picture last set, unscaled.
	 */
	public Bitmap getBitpmap() {
		return bitmap;
	}
}
