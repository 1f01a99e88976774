/*
 * Runs an invisible activity that offers taking a photo or picking from the gallery, sends the
 * chosen image through CropImageActivity, and returns the crop result to its caller. Request codes
 * 0 (camera) and 1 (gallery) each lead to a crop launched with code 2, and a RESULT_OK from code 2
 * is passed back to the caller. Any reply that is not RESULT_OK ends the chooser as cancelled;
 * cancelling the dialog goes to ChooserCancelListener.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.dialog.CustomDialog2;

import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class PictureChooserActivity extends Activity {

	private static final String TAG = PictureChooserActivity.class
			.getSimpleName();

	/** From our camera, we'll write to this file. */
	File cameraImageFile;
	CustomDialog2 chooserDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the activity itself from drawing, so only the chooser dialog appears.
		setTheme(android.R.style.Theme_NoDisplay);
		chooserDialog = JinlinAppContext.getInstance().createLoadingDialog((Context) this);
		showChooserDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "onDestroy() called.");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(TAG, "onStop() called.");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0: {
				// The reply intent is not read here; the image is taken from cameraImageFile,
				// which must be set before the capture starts, else nothing happens and the
				// chooser stays open.
				if (cameraImageFile != null) {
					Intent intent = new Intent(this, CropImageActivity.class);
					intent.putExtra("uri", Uri.fromFile(cameraImageFile));
					startActivityForResult(intent, 2);
				}
				break;
			}
			case 1: {
				if (data != null && data.getData() != null) {
					Intent intent = new Intent(this, CropImageActivity.class);
					intent.putExtra("uri", data.getData());
					startActivityForResult(intent, 2);
				}
				break;
			}
			case 2: {
				// Passes the crop screen's intent straight to the caller, which reads the bitmap
				// from it.
				setResult(RESULT_OK, data);
				finish();
				Log.i(TAG, "finish() called.");
				break;
			}
			default:
				break;
			}
		} else {
			// A cancelled camera, gallery or crop step cancels the whole chooser.
			setResult(RESULT_CANCELED);
			finish();
		}

	}

	public void showChooserDialog() {
		// Two icon choices, camera and gallery, each with a listener bound to this activity; the
		// third option slot is left empty.
		chooserDialog.showIconDialog(
				getResources().getString(R.string.select_method),
				getResources().getString(R.string.take_photo), getResources()
						.getDrawable(R.drawable.take_photo), getResources()
						.getString(R.string.select_from_gallary),
				getResources().getDrawable(R.drawable.album_photo), null,
				null, true, true,
				new CameraCaptureListener(PictureChooserActivity.this),
				new GalleryListener(PictureChooserActivity.this), null);
		chooserDialog.setOnCancelListener(new ChooserCancelListener(this));
	}

}
