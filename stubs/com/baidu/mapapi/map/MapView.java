/*
 * Stand-in for the Baidu map SDK's MapView: a plain View that shows its BaiduMap. It draws a
 * plain background with a grid, the markers added (their icons, or a pin when they have none)
 * and the my-location point; a drag pans the map (when scroll gestures are on) and a tap goes to
 * the marker under it or to the map click listener. Usable in XML layouts.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {

	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	private final int touchSlop;

	private boolean scaleControlShown = true;
	private boolean zoomControlsShown = true;

	private float downX;
	private float downY;
	private float lastX;
	private float lastY;
	private boolean dragging;

	public MapView(Context context) {
		this(context, (AttributeSet) null);
	}

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		density = context.getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setClickable(true);
	}

	public MapView(Context context, BaiduMapOptions options) {
		// The options are ignored, where the Baidu MapView takes its starting settings from them.
		this(context, (AttributeSet) null);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Empty here, as there is no rendering engine to resume or pause, which the Baidu MapView's
	 * lifecycle calls do.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	/** The map can not be used after this. */
	public void onDestroy() {
		map.destroy();
		invalidate();
	}

	public void showScaleControl(boolean show) {
		scaleControlShown = show;
		invalidate();
	}

	/**
	 * The flag is kept, but onDraw draws no zoom buttons, which the Baidu MapView shows when this
	 * is true.
	 */
	public void showZoomControls(boolean show) {
		zoomControlsShown = show;
		invalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		map.onViewAttached();
	}

	/** Where the marker's icon is drawn, in view pixels. */
	RectF markerBounds(Marker marker) {
		double[] xy = map.getProjection().toScreen(marker.position);
		float width;
		float height;
		Bitmap bitmap = marker.icon != null ? marker.icon.bitmap : null;
		if (bitmap != null) {
			width = bitmap.getWidth();
			height = bitmap.getHeight();
		} else {
			width = 20 * density;
			height = 28 * density;
		}
		float left = (float) xy[0] - marker.anchorX * width;
		float top = (float) xy[1] - marker.anchorY * height;
		return new RectF(left, top, left + width, top + height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(map.mapType() == BaiduMap.MAP_TYPE_SATELLITE
				? Color.rgb(70, 90, 60) : Color.rgb(245, 243, 237));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setColor(Color.rgb(225, 222, 212));
		float step = 64 * density;
		for (float x = (getWidth() / 2f) % step; x < getWidth(); x += step) {
			canvas.drawLine(x, 0, x, getHeight(), paint);
		}
		for (float y = (getHeight() / 2f) % step; y < getHeight(); y += step) {
			canvas.drawLine(0, y, getWidth(), y, paint);
		}
		for (Overlay overlay : map.overlaysInDrawOrder()) {
			if (overlay instanceof Marker) {
				drawMarker(canvas, (Marker) overlay);
			}
		}
		drawMyLocation(canvas);
		if (scaleControlShown) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2 * density);
			paint.setColor(Color.DKGRAY);
			float y = getHeight() - 12 * density;
			canvas.drawLine(12 * density, y, 72 * density, y, paint);
		}
	}

	private void drawMarker(Canvas canvas, Marker marker) {
		RectF bounds = markerBounds(marker);
		Bitmap bitmap = marker.icon != null ? marker.icon.bitmap : null;
		if (bitmap != null && !bitmap.isRecycled()) {
			canvas.drawBitmap(bitmap, bounds.left, bounds.top, null);
			return;
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.rgb(230, 60, 50));
		float radius = bounds.width() / 2;
		canvas.drawCircle(bounds.centerX(), bounds.top + radius, radius, paint);
		canvas.drawLine(bounds.centerX(), bounds.top + radius, bounds.centerX(), bounds.bottom,
				paint);
	}

	private void drawMyLocation(Canvas canvas) {
		MyLocationData data = map.myLocationData;
		if (!map.isMyLocationEnabled() || data == null) {
			return;
		}
		double[] xy = map.getProjection().toScreen(new LatLng(data.latitude, data.longitude));
		MyLocationConfiguration config = map.myLocationConfiguration;
		Bitmap custom = config != null && config.customMarker != null
				? config.customMarker.bitmap : null;
		if (custom != null && !custom.isRecycled()) {
			canvas.drawBitmap(custom, (float) xy[0] - custom.getWidth() / 2f,
					(float) xy[1] - custom.getHeight() / 2f, null);
			return;
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.argb(60, 40, 120, 230));
		canvas.drawCircle((float) xy[0], (float) xy[1], 16 * density, paint);
		paint.setColor(Color.rgb(40, 120, 230));
		canvas.drawCircle((float) xy[0], (float) xy[1], 6 * density, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return super.onTouchEvent(event);
		}
		// Only one-finger drags and taps are handled, so pinches and double taps don't zoom as
		// they do on the Baidu map.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			downY = lastY = event.getY();
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && map.getUiSettings().scrollGesturesEnabled
					&& Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
				dragging = true;
				map.gestureStart();
			}
			if (dragging) {
				map.gesturePan(lastX - event.getX(), lastY - event.getY());
				lastX = event.getX();
				lastY = event.getY();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				dragging = false;
				map.gestureFinish();
			} else {
				performClick();
				map.tap(event.getX(), event.getY());
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				map.gestureFinish();
			}
			return true;
		default:
			return true;
		}
	}
}
