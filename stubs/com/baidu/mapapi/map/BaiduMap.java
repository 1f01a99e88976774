/*
 * Stand-in for the Baidu map SDK's BaiduMap: the map controller behind a MapView. It keeps the
 * map status (centre, zoom), the overlays added, the my-location data and the listeners, and
 * tells the listeners of clicks, of status changes and, once, that the map has loaded, then its
 * status (as a real map reports the status it loaded with).
 * Status updates take effect at once and are reported start, change, finish before
 * setMapStatus/animateMapStatus return.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {

	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;

	static final float MIN_ZOOM = 3f;
	static final float MAX_ZOOM = 21f;

	/** Receives taps on the map. */
	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	/** Told once that the map has loaded and can be used (projection included). */
	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	/** Told of changes of the map status, by code or by gesture. */
	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	/** Receives taps on markers. */
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final UiSettings uiSettings = new UiSettings();
	private final Projection projection = new Projection(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	/** Beijing at zoom level 12 until the app moves the map. */
	private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f, 0f, 0f);

	private OnMapClickListener mapClickListener;
	private OnMarkerClickListener markerClickListener;
	private OnMapLoadedCallback loadedCallback;
	private OnMapStatusChangeListener statusChangeListener;

	private boolean attached;
	private boolean loaded;
	private boolean loadPosted;
	private boolean destroyed;

	private int mapType = MAP_TYPE_NORMAL;
	private boolean buildingsEnabled = true;
	private boolean myLocationEnabled;
	MyLocationConfiguration myLocationConfiguration;
	MyLocationData myLocationData;

	BaiduMap(MapView view) {
		this.view = view;
	}

	static float clampZoom(float zoom) {
		return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
	}

	int viewWidth() {
		return view.getWidth();
	}

	int viewHeight() {
		return view.getHeight();
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusChangeListener = listener;
	}

	/**
	 * The callback is told, once, after the map view is attached to a window (posted to the main
	 * looper); set after that, it is told right away on the next turn of the looper.
	 */
	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		loadedCallback = callback;
		if (attached) {
			postLoaded();
		}
	}

	void onViewAttached() {
		attached = true;
		postLoaded();
	}

	private void postLoaded() {
		if (loaded || loadPosted || loadedCallback == null) {
			return;
		}
		loadPosted = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				loadPosted = false;
				if (loaded || destroyed || loadedCallback == null) {
					return;
				}
				loaded = true;
				loadedCallback.onMapLoaded();
				applyStatus(status);
			}
		});
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public void setMapStatus(MapStatusUpdate update) {
		applyStatus(update.applyTo(status));
	}

	/** As setMapStatus; the stand-in map does not animate. */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	private void applyStatus(MapStatus newStatus) {
		MapStatus old = status;
		status = newStatus;
		view.invalidate();
		OnMapStatusChangeListener listener = statusChangeListener;
		if (listener != null && !destroyed) {
			listener.onMapStatusChangeStart(old);
			listener.onMapStatusChange(newStatus);
			listener.onMapStatusChangeFinish(newStatus);
		}
	}

	/** A drag gesture begins. */
	void gestureStart() {
		if (statusChangeListener != null && !destroyed) {
			statusChangeListener.onMapStatusChangeStart(status);
		}
	}

	/** A drag moves the map so that the point at (w/2 + dx, h/2 + dy) becomes the centre. */
	void gesturePan(double dx, double dy) {
		LatLng target = projection.fromScreen(viewWidth() / 2.0 + dx, viewHeight() / 2.0 + dy);
		status = new MapStatus(target, status.zoom, status.rotate, status.overlook);
		view.invalidate();
		if (statusChangeListener != null && !destroyed) {
			statusChangeListener.onMapStatusChange(status);
		}
	}

	/** A drag gesture ends. */
	void gestureFinish() {
		if (statusChangeListener != null && !destroyed) {
			statusChangeListener.onMapStatusChangeFinish(status);
		}
	}

	/** A tap at (x, y) of the view: the top marker under it, else the map point. */
	void tap(float x, float y) {
		if (destroyed) {
			return;
		}
		Marker hit = markerAt(x, y);
		if (hit != null && markerClickListener != null) {
			markerClickListener.onMarkerClick(hit);
			return;
		}
		if (mapClickListener != null) {
			mapClickListener.onMapClick(projection.fromScreen(x, y));
		}
	}

	private Marker markerAt(float x, float y) {
		List<Overlay> drawn = overlaysInDrawOrder();
		for (int i = drawn.size() - 1; i >= 0; i--) {
			Overlay overlay = drawn.get(i);
			if (overlay instanceof Marker && view.markerBounds((Marker) overlay).contains(x, y)) {
				return (Marker) overlay;
			}
		}
		return null;
	}

	/** Overlays from bottom to top: by z-index, then in the order added. */
	List<Overlay> overlaysInDrawOrder() {
		List<Overlay> sorted = new ArrayList<Overlay>(overlays);
		Collections.sort(sorted, new Comparator<Overlay>() {
			@Override
			public int compare(Overlay a, Overlay b) {
				return Integer.compare(a.zIndex, b.zIndex);
			}
		});
		return sorted;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay(this);
		overlays.add(overlay);
		view.invalidate();
		return overlay;
	}

	/** Removes every overlay. */
	public void clear() {
		overlays.clear();
		view.invalidate();
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public Projection getProjection() {
		return projection;
	}

	public void setMapType(int type) {
		// Satellite only darkens the background here and shows no imagery.
		mapType = type;
		view.invalidate();
	}

	public void setBuildingsEnabled(boolean enabled) {
		// Only stored, since nothing is drawn from it, where the Baidu map shows or hides building
		// shapes by it.
		buildingsEnabled = enabled;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		view.invalidate();
	}

	boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
		view.invalidate();
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
		view.invalidate();
	}

	int mapType() {
		return mapType;
	}

	void destroy() {
		destroyed = true;
		overlays.clear();
		handler.removeCallbacksAndMessages(null);
	}
}
