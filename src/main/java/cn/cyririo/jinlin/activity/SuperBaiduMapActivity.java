/*
 * An abstract base for map screens: it builds a Baidu MapView with the compass, rotation,
 * overlook, buildings, scale and zoom controls turned off, and routes the map, marker, status and
 * geocoder callbacks to itself. startLocation runs the Baidu LocationClient for one fix at a time;
 * when a fix fails, onReceiveLocation hands over to locator, whose callback a converts the
 * position into map coordinates. Fixes, picking clicks and finished map moves all end in reverse
 * geocoding, which updates address and passes the place to addressListener. Subclasses supply the
 * layout and title bar, and lifecycle calls go to mapView until onDestroy releases it.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.cyririo.jinlin.widget.CustomProgress;
import cn.cyririo.jinlin.widget.CustomToast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMapLoadedCallback;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult.AddressComponent;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperBaiduMapActivity extends CustomTitleBarActivity
		implements BDLocationListener, OnMapClickListener,
		OnMapLoadedCallback, OnMapStatusChangeListener, OnMarkerClickListener,
		OnGetGeoCoderResultListener, com.tencent.a.a.c {

	private static final String TAG = SuperBaiduMapActivity.class
			.getSimpleName();
	protected MapView mapView;
	protected BaiduMap baiduMap;
	protected GeoCoder geoCoder;
	protected LocationClient locationClient;
	protected BitmapDescriptor markerIcon;
	protected BitmapDescriptor defaultIcon;
	private boolean started = false;
	/**
	 * Set in onMapLoaded; until then onMapStatusChangeFinish does no reverse geocoding.
	 */
	private Projection projection;
	private List<Marker> markers = new ArrayList<Marker>();
	/**
	 * A screen point set through setScreenCenter; while either coordinate is 0, finished map moves
	 * are not reverse-geocoded.
	 */
	private int centerX;
	private int centerY;
	
	protected BaiduMapOptions mapOptions;
	protected UiSettings uiSettings;
	/**
	 * location switcher
	 */
	protected boolean locationOn = false;

	/**
	 * When true, each fix recenters the map at zoom 15 and reverse-geocodes the position.
	 */
	protected boolean followLocation = false;

	/**
	 * location latlng
	 */
	protected LatLng currentLatLng = null;

	/**
	 * listener for address change
	 */
	protected LocationPickListener addressListener;

	/**
	 * picking location on or off
	 */
	private boolean pickingLocation = false;

	/**
	 * Makes onMapClick apply the location display configuration only on the first picking click.
	 */
	private boolean configured = false;

	/**
	 * Overwritten by each successful reverse geocode, even when no addressListener is set.
	 */
	protected String address = "no location ";

	/**
	 * Obtained in initMap, then called from the failure path of onReceiveLocation, from the
	 * callback a after a success, and from onDestroy, each time with this activity.
	 */
	private com.tencent.a.a.d locator;


	/**
	 * statusListener gets the zoom level after every finished map move, and onComplete2 just
	 * before the center is reverse-geocoded.
	 */
	public void setStatusListener(ProgressListener statusListener) {
		this.statusListener = statusListener;
	}

	protected ProgressListener statusListener;

	protected void setAddressListener(LocationPickListener addressListener) {
		this.addressListener = addressListener;
	}

	/**
	 * setupTitleBar runs before super.onCreate, and the content view is set before initMap.
	 * startLocation and moveTo do nothing while baiduMap is null, so subclasses should call them
	 * only after this returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setupTitleBar();
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initMap();

	}

	private void initMap() {
		// 地图初始化
		mapOptions = new BaiduMapOptions();
		mapView = new MapView(this, new BaiduMapOptions());
		baiduMap = mapView.getMap();
		baiduMap.setOnMapClickListener(this);
		baiduMap.setOnMarkerClickListener(this);
		baiduMap.setOnMapLoadedCallback(this);
		// Zoom 15 is also the level used by moveTo and when following a fix.
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
		baiduMap.setOnMapStatusChangeListener(this);
		// 设置地图的UI
		uiSettings = baiduMap.getUiSettings();
		uiSettings.setCompassEnabled(false);
		uiSettings.setOverlookingGesturesEnabled(false);
		uiSettings.setRotateGesturesEnabled(false);
		baiduMap.setBuildingsEnabled(false);
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		mapView.showScaleControl(false);
		mapView.showZoomControls(false);

		// 定位初始化
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		locator = com.tencent.a.a.d.a((Context) this);
		locator.a(1);


		
	}

	@Override
	protected abstract int getLayoutId();

	@Override
	protected abstract void setupTitleBar();

	protected MapView getMapView() {
		return mapView != null ? mapView : null;
	}

	/**
	 * With wantLocation false this only stops an existing client; with it true, a new
	 * LocationClient is created and started on each call. For example, startLocation(true, true)
	 * shows the progress dialog, and the first fix dismisses it, recenters the map and
	 * reverse-geocodes. Nothing happens before the map is built.
	 */
	protected void startLocation(boolean wantLocation, boolean isLocationNow) {
		this.locationOn = wantLocation;
		this.followLocation = isLocationNow;
		if (locationOn) {
			if (baiduMap != null) {
				if (followLocation) {
					progressDialog = CustomProgress
							.show(this, "正在定位中...", true, null);
				}
				// 开启定位功能
				baiduMap.setMyLocationEnabled(true);
				baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
						LocationMode.NORMAL, true, null));
				locationClient = new LocationClient(getApplicationContext());
				locationClient.registerLocationListener(this); 
				configureClient(locationClient);
				locationClient.start();
				// onReceiveLocation stops the client after every fix, so each start gives one fix
				// rather than a fix every 5000 ms.
				locationClient.requestLocation();
			}

		} else {
			if (locationClient != null) {
				locationClient.stop();
			}
		}
	}

	public void clearMap() {
		baiduMap.clear();
	}

	protected void setScreenCenter(int x, int y) {
		this.centerX = x;
		this.centerY = y;
	}

	/**
	 * Runs only after a first fix has set currentLatLng, with location on and the map built. It
	 * forces followLocation so the new fix recenters the map, and it reuses the existing client.
	 */
	protected void restartLocation() {
		Log.e("Location", "isLocation0");
		if (currentLatLng != null && baiduMap != null && locationOn) {
			progressDialog = CustomProgress.show(this, "正在定位中...", true, null);

			if (locationClient != null) {
				if (!followLocation) {
					followLocation = true;
				}
				configureClient(locationClient);
				locationClient.start();
				locationClient.requestLocation();
			}
		} else {
			if (!locationOn) {

			}
		}

	}

	private void configureClient(LocationClient locationClient) {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 使用GPS
		// bd09ll is the map's own coordinate type, so Baidu fixes are drawn unconverted, while the
		// fix in callback a is converted first.
		option.setCoorType("bd09ll");
		option.setScanSpan(5000);
		option.setProdName("近邻");
		locationClient.setLocOption(option);
	}

	/**
	 * Logs a line such as zoom=15.0 rotate=0 overlook=0, with rotate and overlook cut to whole
	 * degrees.
	 */
	private void logMapStatus() {
		String mapStatusStr = "";
		mapStatusStr += "\n";
		MapStatus mapStatus = baiduMap.getMapStatus();
		mapStatusStr += String.format("zoom=%.1f rotate=%d overlook=%d",
				mapStatus.zoom, (int) mapStatus.rotate,
				(int) mapStatus.overlook);

		Log.i(TAG, "mapStatus" + mapStatusStr);
	}

	public void moveTo(LatLng location) {
		moveToZoom(location, 15);
	}

	/**
	 * The zoom is applied at once and only the pan is animated.
	 */
	public void moveToZoom(LatLng location, float zoom) {
		if (baiduMap != null) {
			baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
			baiduMap.animateMapStatus(MapStatusUpdateFactory
					.newLatLng(location));
		}
	}

	/**
	 * map click callback
	 * 
	 */
	@Override
	public void onMapClick(LatLng point) {
		// Acts only while pickingLocation is true. clearMap removes every overlay, so just one
		// picked marker is on the map, and the reverse geocode then delivers its address to
		// addressListener.
		if (pickingLocation && baiduMap != null) {
			if (!configured && baiduMap != null) {
				baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
						LocationMode.NORMAL, true, null));
				configured = true;
			}

			clearMap();
			if (markerIcon == null) {
			}
			MarkerOptions options = new MarkerOptions().icon(markerIcon)
					.position(point).zIndex(1).anchor(1, 1).draggable(false);
			baiduMap.addOverlay(options);

			geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(point));

		}
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {

		return true;
	}

	/**
	 * Shown by startLocation or restartLocation, then dismissed and cleared on the next location
	 * callback, whether that fix succeeded or failed.
	 */
	private CustomProgress progressDialog;

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// A null location, a destroyed map view, or loc types 62, 63 and 162 through 167 count as
		// failure. A request built with 5000L then goes through locator with this activity as
		// callback, and the Baidu client is stopped.
		if (location == null || mapView == null || location.getLocType() == BDLocation.TypeCriteriaException
				|| location.getLocType() == BDLocation.TypeNetWorkException
				|| (location.getLocType() >= 162 && location.getLocType() <= 167) ) {
			com.tencent.a.a.e request = com.tencent.a.a.e.a();
			request.a(5000L);
			locator.a(request, this);
			if (locationClient != null) {
				locationClient.stop();
			}
			return;
		}
		// Direction is fixed at 360, and accuracy is the radius of the fix.
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius()).direction(360f)
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();

		baiduMap.setMyLocationData(locData);

		// Storing the position is what lets restartLocation run later.
		currentLatLng = new LatLng(location.getLatitude(),
				location.getLongitude());
		if (followLocation) {
			baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
			baiduMap.animateMapStatus(MapStatusUpdateFactory
					.newLatLng(currentLatLng));
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(currentLatLng));
		}
		if (locationClient != null) {
			locationClient.stop();
		}

	}

	/**
	 * The projection taken here gates reverse geocoding in onMapStatusChangeFinish.
	 */
	@Override
	public void onMapLoaded() {
		Log.e(TAG, "MapLoader");
		if (baiduMap != null) {
			projection = baiduMap.getProjection();
		}
	}


	@Override
	public void onMapStatusChange(MapStatus arg0) {
		Log.i(TAG, "onMapStatusChange");

	}

	@Override
	public void onMapStatusChangeFinish(MapStatus arg0) {
		Log.i(TAG, "onMapStatusChangeFinish");
		// The zoom is reported even when no screen center has been set.
		if(statusListener!=null){
			float zoomLevel = baiduMap.getMapStatus().zoom;
			statusListener.onProgress(zoomLevel);
		}
		if (centerX == 0 || centerY == 0) {
			Log.e(TAG, "please set center of the screen point");
		} else {
			if (projection != null && geoCoder != null) {
				if(statusListener!=null){
					statusListener.onComplete2();
				}
				Point centerPoint = new Point(centerX, centerY);
				// The coordinate geocoded is the map status target, so the picked address follows
				// the map center after each drag or zoom.
				LatLng latLng = baiduMap.getMapStatus().target;
				Log.e(TAG, "--" + latLng.latitude + "---" + latLng.longitude);
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
				logMapStatus();
			} else {
				Log.e(TAG, "map not load...");
			}
		}
	}

	@Override
	public void onMapStatusChangeStart(MapStatus arg0) {
		Log.i(TAG, "onMapStatusChangeStart");

	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {


	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A failed or missing result is only logged, and address keeps its previous value.
		if (result == null || result.error!= ERRORNO.NO_ERROR) {
			Log.e(TAG, "onGetReverseGeoCodeResult");
		} else {
			address = result.getAddress();
			AddressComponent addressComponent = result.getAddressDetail();
			if (addressListener != null) {
				// An empty address is replaced with a fixed message, but only when a listener is
				// set.
				if (TextUtils.isEmpty(address)) {
					address = "当前位置未被百度地图标识";
				}
				addressListener.onPlacePicked(address,
						addressComponent.city, addressComponent.district,
						addressComponent.province, result.getLocation());
			}
		}

	}
//定位监听回调
	@Override
	public void a(com.tencent.a.a.b_2 tencentLocation, int errorCode, String errorMsg) {
		// Only errorCode 0 is handled; any other code leaves the map and currentLatLng unchanged.
		if (errorCode == 0) {
			currentLatLng = new LatLng(
					tencentLocation.b(), tencentLocation.c());
			// The received position is converted from CoordType.COMMON into the map's coordinates
			// before it is shown or geocoded.
			CoordinateConverter converter = new CoordinateConverter();
			converter.from(CoordType.COMMON);
			converter.coord(currentLatLng);
			currentLatLng = converter.convert();
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(tencentLocation.d()).direction(360f)
					.latitude(currentLatLng.latitude)
					.longitude(currentLatLng.longitude).build();

			baiduMap.setMyLocationData(locData);
			if (followLocation) {
				baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
				baiduMap.animateMapStatus(MapStatusUpdateFactory
						.newLatLng(currentLatLng));
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
			}
			if(locator!=null){
				locator.a((com.tencent.a.a.c) this);
			}
		}
	
	}

	@Override
	protected void onDestroy() {
		// Nulling mapView below also sends any later Baidu fix down the failure path in
		// onReceiveLocation.
		if (locationClient != null) {
			locationClient.stop();
		}
		if (locator != null) {
			locator.a((com.tencent.a.a.c) this);
		}
		if (baiduMap != null) {
			// 关闭定位功能
			baiduMap.setMyLocationEnabled(false);
		}
		if (mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}
		// The icons are recycled only after the map view has been destroyed.
		if (markerIcon != null) {
			markerIcon.recycle();
		}
		if (defaultIcon != null) {
			defaultIcon.recycle();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Pause and resume reach the map view before the superclass call, and are skipped once
		// onDestroy has nulled mapView.
		if (mapView != null) {
			mapView.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (mapView != null) {
			mapView.onResume();
		}
		super.onResume();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Markers added by onMapClick use zIndex 1, so tapping one shows index--1; returning true
		// marks the click as handled.
		CustomToast.makeText(this, "index--" +marker.getZIndex(), false).show();
		return true;
	}
}
