/*
 * Static helpers with no state. getTimeAgoText sorts the time since a timestamp into buckets, and
 * getDistanceText formats the Baidu DistanceUtil result. captureViewBitmap renders a view into an
 * ARGB_8888 bitmap.
 */
package cn.cyririo.jinlin.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times and distances for list rows, and draws views into bitmaps for sharing.
 */
public class ViewFormatUtils {

	/**
	 * Millisecond units; DAY works out to 86,400,000.
	 */
	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	/**
	 * How long ago a time in milliseconds was: "刚刚" under a minute (or in the future), then
	 * "N分钟前", "N小时前", "N天前" up to a month, and the date "yyyy-MM-dd" beyond that.
	 */
	public static String getTimeAgoText(long time) {
		// Negative when the time lies in the future, which falls into the first branch.
		long diff = System.currentTimeMillis() - time;
		if (diff < MINUTE) {
			return "刚刚";
		} else if (diff < HOUR) {
			// Integer division floors: 119 seconds gives 1分钟前.
			return (diff / MINUTE) + "分钟前";
		} else if (diff < DAY) {
			return (diff / HOUR) + "小时前";
		} else if (diff < 30 * DAY) {
			// At most 29天前; from 30 days on, the date is shown instead.
			return (diff / DAY) + "天前";
		}
		// A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe; it
		// uses the device's default time zone.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
	}

	/**
	 * The distance between two points: whole metres under 1 km ("350m"), else kilometres with one
	 * decimal ("1.2km"). A missing point gives "".
	 */
	public static String getDistanceText(LatLng from, LatLng to) {
		if (from == null || to == null) {
			return "";
		}
		double meters = DistanceUtil.getDistance(from, to);
		if (meters < 1000) {
			// Truncated, not rounded: 999.9 m gives 999m.
			return ((int) meters) + "m";
		}
		// Locale.US keeps the decimal separator a dot; 1234 m gives 1.2km.
		return String.format(Locale.US, "%.1fkm", meters / 1000);
	}

	/**
	 * Draws the view as it is laid out into a new bitmap of its size. With whiteBackground the
	 * bitmap is filled white first, so transparent parts do not turn black in a JPEG. A view not
	 * laid out yet is measured and laid out at its wrapped size first.
	 */
	public static Bitmap captureViewBitmap(View view, boolean whiteBackground) {
		int width = view.getWidth();
		int height = view.getHeight();
		// A zero size means the view has not been laid out; measuring with UNSPECIFIED lets it
		// take its natural size.
		if (width <= 0 || height <= 0) {
			int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			view.measure(spec, spec);
			// At least 1 px in each direction, because createBitmap rejects a zero size.
			width = Math.max(1, view.getMeasuredWidth());
			height = Math.max(1, view.getMeasuredHeight());
			view.layout(0, 0, width, height);
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		if (whiteBackground) {
			canvas.drawColor(Color.WHITE);
		}
		// Draws at the view's own origin; its translation and its position in the parent are not
		// applied.
		view.draw(canvas);
		return bitmap;
	}
}
