/*
 * Lets the user pick a square region of a picture and hands it back as an activity result.
 * onCreate first rebuilds the layout so the crop frame sits over the picture view in one
 * FrameLayout, then decodes the picture and gives it to the CropImageView, which scales and
 * centres it. The cancel, rotate and confirm listeners receive this activity, whose bitmap,
 * cropImageView and cropView fields are package-visible. rotateBitmap and cropBitmap take
 * everything they need as arguments. If the picture cannot be loaded, the activity finishes at
 * once with RESULT_CANCELED.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crops a picture to a square. The picture comes from the "uri" extra; the user may rotate it in
 * steps of 90 degrees; confirming cuts out what lies under the square frame in the middle of the
 * picture view and returns it, at most 480x480, as the Bitmap extra "result_data".
 */
public class CropImageActivity extends Activity {

	/**
	 * Log tag, the simple class name.
	 */
	static final String TAG = CropImageActivity.class.getSimpleName();

	/** Pictures are decoded at most this large on their longer side. */
	private static final int MAX_DECODE_SIZE = 1024;

	/**
	 * Displays bitmap; its image matrix maps picture coordinates to view coordinates, see
	 * CropImageView.getCurrentMatrix.
	 */
	CropImageView cropImageView;
	/** The square crop frame, laid over the middle of cropImageView. */
	View cropView;
	/** The picture as it is now, after any rotation. */
	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cropimage_activity);
		cropImageView = (CropImageView) findViewById(R.id.crop_image_view);
		cropView = findViewById(R.id.crop_view);
		Button cancelButton = (Button) findViewById(R.id.crop_cancel_btn);
		Button rotateButton = (Button) findViewById(R.id.crop_rotate_btn);
		Button confirmButton = (Button) findViewById(R.id.crop_confirm_btn);
		// Runs before the picture is set, so the frame and the picture view already share their
		// parent when the first layout happens.
		placeCropFrame();

		// A missing "uri" extra reaches loadBitmap as null, which returns null and leads to the
		// branch below.
		bitmap = loadBitmap((Uri) getIntent().getParcelableExtra("uri"));
		if (bitmap == null) {
			// Nothing to crop: the caller gets no picture.
			Log.i(TAG, "no picture to crop.");
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		// CropImageView.setImageBitmap also keeps the bitmap and fits it to the view.
		cropImageView.setImageBitmap(bitmap);

		// The listeners are set only when a picture was loaded.
		cancelButton.setOnClickListener(new CropImageCancelClickListener(this));
		rotateButton.setOnClickListener(new CropImageRotateClickListener(this));
		confirmButton.setOnClickListener(new CropImageConfirmClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause in onPause, so the analytics library sees each resume
		// matched by a pause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Puts the picture view and the frame together in one FrameLayout, in the picture view's place,
	 * so that both measure from the same corner. The frame is kept a centred square as wide as the
	 * picture view's shorter side.
	 */
	private void placeCropFrame() {
		ViewGroup parent = (ViewGroup) cropImageView.getParent();
		// index and params let the new FrameLayout take exactly the picture view's place and size
		// in the old parent.
		int index = parent.indexOfChild(cropImageView);
		ViewGroup.LayoutParams params = cropImageView.getLayoutParams();
		// Both views must be detached first, because addView throws for a child that already has a
		// parent.
		parent.removeView(cropImageView);
		((ViewGroup) cropView.getParent()).removeView(cropView);

		final FrameLayout frame = new FrameLayout(this);
		frame.addView(cropImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		GradientDrawable border = new GradientDrawable();
		border.setColor(Color.TRANSPARENT);
		// The 2 dp border width in pixels, e.g. 6 px at a density of 3.0.
		border.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.WHITE);
		cropView.setBackgroundDrawable(border);
		// Starts as 0x0 and centred; the layout listener below gives it its real size.
		frame.addView(cropView, new FrameLayout.LayoutParams(0, 0, Gravity.CENTER));
		parent.addView(frame, index, params);

		frame.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
					int oldTop, int oldRight, int oldBottom) {
				// The frame's shorter side, e.g. 720 for a 720x1100 frame.
				final int side = Math.min(right - left, bottom - top);
				final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cropView.getLayoutParams();
				// Posting only on a change matters: the posted setLayoutParams causes another
				// layout, and this check stops that layout from posting again.
				if (lp.width != side || lp.height != side) {
					// A new layout may not be asked for during this one, so it waits for the next
					// turn of the looper.
					frame.post(new Runnable() {
						@Override
						public void run() {
							lp.width = side;
							lp.height = side;
							cropView.setLayoutParams(lp);
						}
					});
				}
			}
		});
	}

	/**
	 * Decodes the picture, scaled down by a power of two so that its longer side is at most
	 * MAX_DECODE_SIZE. Gives null when there is no picture or it cannot be read.
	 */
	private Bitmap loadBitmap(Uri uri) {
		if (uri == null) {
			return null;
		}
		try {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			// The first pass reads only the picture's size, not its pixels.
			bounds.inJustDecodeBounds = true;
			InputStream in = openStream(uri);
			BitmapFactory.decodeStream(in, null, bounds);
			// The stream is closed and opened again because the first decode has already read from
			// it.
			in.close();

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			// With a longer side of 3000 the loop tries 1 (3000), 2 (1500) and stops at 4 (750),
			// so the picture is decoded at about 750 on that side.
			int longer = Math.max(bounds.outWidth, bounds.outHeight);
			while (longer / options.inSampleSize > MAX_DECODE_SIZE) {
				options.inSampleSize *= 2;
			}
			in = openStream(uri);
			// decodeStream gives null for data it cannot decode, which onCreate then treats as no
			// picture.
			Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return decoded;
		} catch (IOException e) {
			Log.i(TAG, e.toString());
			return null;
		} catch (SecurityException e) {
			Log.i(TAG, e.toString());
			return null;
		}
	}

	private InputStream openStream(Uri uri) throws IOException {
		// file: URIs are read straight from their path; any other scheme goes through the content
		// resolver.
		if ("file".equals(uri.getScheme())) {
			return new FileInputStream(uri.getPath());
		}
		InputStream in = getContentResolver().openInputStream(uri);
		// openInputStream can return null; throwing turns that into the IOException that
		// loadBitmap catches.
		if (in == null) {
			throw new IOException("cannot open " + uri);
		}
		return in;
	}

	/**
	 * Turns the picture clockwise by the given degrees, into a new bitmap.
	 */
	Bitmap rotateBitmap(Bitmap source, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// The whole source is drawn through the matrix with filtering on; a 90 or 270 degree turn
		// swaps the sides, so an 800x600 picture becomes 600x800.
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}

	/**
	 * Cuts the rectangle left, top, right, bottom (picture coordinates) out of the picture and
	 * scales it to width x height. The rectangle is first clipped to the picture; if nothing is
	 * left, for example before the views were laid out, the centred square of the picture is taken
	 * instead, and a size of 0 becomes that square's side, at most 480.
	 */
	Bitmap cropBitmap(Bitmap source, int left, int top, int right, int bottom, int width, int height) {
		// Clipping example on an 800x600 picture: (-10, 50, 700, 650) becomes (0, 50, 700, 600).
		left = Math.max(left, 0);
		top = Math.max(top, 0);
		right = Math.min(right, source.getWidth());
		bottom = Math.min(bottom, source.getHeight());
		// An empty or inverted rectangle, for instance all zeros, falls back here; for 800x600 the
		// square is 600 wide at left 100, top 0.
		if (right <= left || bottom <= top) {
			int side = Math.min(source.getWidth(), source.getHeight());
			left = (source.getWidth() - side) / 2;
			top = (source.getHeight() - side) / 2;
			right = left + side;
			bottom = top + side;
		}
		if (width <= 0 || height <= 0) {
			// With no size asked, the 600x600 square above comes out 480x480, while a 300x300
			// piece stays 300x300.
			width = Math.min(right - left, 480);
			height = Math.min(bottom - top, 480);
		}
		Bitmap cropped = Bitmap.createBitmap(source, left, top, right - left, bottom - top);
		// Returns the cut piece as is when it already has the wanted size, skipping a scaling
		// copy.
		if (cropped.getWidth() == width && cropped.getHeight() == height) {
			return cropped;
		}
		return Bitmap.createScaledBitmap(cropped, width, height, true);
	}
}
