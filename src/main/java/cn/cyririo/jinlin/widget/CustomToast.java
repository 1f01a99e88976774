/*
 * Toast with a custom full-width layout and optional sound. makeText inflates custom_toast,
 * stretches it to the screen width, fills in the message and places it at the bottom, 75 dp up.
 * show starts mPlayer after showing only when isSound is set and a player exists.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyririo.jinlin.R;

/**
 * Custom Toast 
 * 
 */

public class CustomToast extends Toast {
	private boolean isSound;
	private MediaPlayer mPlayer;

	public CustomToast(Context context) {
		this(context, false);
	}

	public CustomToast(Context context, boolean isSound) {
		super(context);
		this.isSound = isSound;
	}

	@Override
	public void show() {
		super.show();
		if (isSound && mPlayer != null) {
			mPlayer.start();
		}
	}

	public void setIsSound(boolean isSound) {
		this.isSound = isSound;
	}

	public static CustomToast makeText(Context context, CharSequence text,
			boolean isSound) {
		CustomToast result = new CustomToast(context, isSound);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		View v = inflater.inflate(R.layout.custom_toast, null);
		// Sets the minimum width to the screen width in pixels so the toast spans the display.
		v.setMinimumWidth(dm.widthPixels);
		TextView tv = (TextView) v.findViewById(R.id.new_data_toast_message);
		tv.setText(text);
		result.setView(v);
		result.setDuration(600);
		// Converts 75 dp to pixels, e.g. 150 px at density 2.0.
		result.setGravity(Gravity.BOTTOM, 0, (int) (75 * dm.density));
		return result;
	}
}
