/*
 * Hosts the map, device location and reverse geocoding for the list screen. enableLocation starts
 * a LocationClient; onReceiveLocation accepts a valid fix, shows it, optionally moves the map and
 * reverse-geocodes it, then stops the client, while a rejected fix is handed to locationHelper,
 * whose callback a(...) converts the coordinates and repeats the same steps. When a pan or zoom
 * ends, onMapStatusChangeFinish reports the zoom and, once a center point is set and the map has
 * loaded, the new center, then reverse-geocodes it. A successful geocode result is passed to the
 * registered PositionPickCallback.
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
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.tencent.a.a.b_2;
import com.tencent.a.a.c;
import com.tencent.a.a.d;
import com.tencent.a.a.e;

import java.util.ArrayList;
import java.util.List;

public abstract class JinlinBaiduMapActivity extends TabBaseActivity implements BDLocationListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapLoadedCallback,
		BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener, OnGetGeoCoderResultListener, c{

	
	private static final String logTag = JinlinBaiduMapActivity.class.getSimpleName();
	
	/**
	 * Both centerX and centerY must be non-zero, through setCenterPoint, before
	 * onMapStatusChangeFinish reports centers.
	 */
	private int centerX;

	private int centerY;


	/**
	 * Filled in onMapLoaded; being non-null is the check that the map has loaded before centers
	 * are reported.
	 */
	private Projection projection;
		
	private d locationHelper;
	
	protected MapView mapView;
	protected BaiduMapOptions mapOptions;
	protected BaiduMap baiduMap;

	protected UiSettings uiSettings;
	
	protected BitmapDescriptor markerIcon;
	
	protected LocationClient locationClient;
	
	CustomProgress progressDialog;
	
	protected PositionPickCallback addressListener;
	protected MapStatusListener mapStatusListener;

	protected GeoCoder geoCoder;

	private boolean markersVisible = false;
	
	private List<Marker> markers = new ArrayList<Marker>();
	

	protected boolean myLocationEnabled = false;
	/**
	 * When true, each accepted fix zooms to 15, animates to it and reverse-geocodes it.
	 */
	protected boolean moveOnLocate = false;
	
	protected LatLng currentLocation = null;
	
	private boolean clickEnabled = false;
	private boolean locationConfigured = false;
	
	/**
	 * Replaced by the address from each successful reverse geocode.
	 */
	protected String address = "no location ";
	
	protected void setAddressListener(PositionPickCallback listener){
		this.addressListener = listener;
	}
	
	public void setMapStatusListener(MapStatusListener listener){
		this.mapStatusListener = listener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMap();
	}
	
	/**
	 * Sets the listeners on the map, fixes the start zoom at 15 and turns off compass, tilt,
	 * rotation, buildings and the zoom and scale controls.
	 */
	private void initMap() {
		this.mapOptions = new BaiduMapOptions();
		this.mapView = new MapView(this, new BaiduMapOptions());
		
	    this.baiduMap = mapView.getMap();
	    
	    this.baiduMap.setOnMapClickListener(this);
	    this.baiduMap.setOnMarkerClickListener(this);
	    this.baiduMap.setOnMapLoadedCallback(this);
	    this.baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
	    this.baiduMap.setOnMapStatusChangeListener(this);

	    
	    this.uiSettings = this.baiduMap.getUiSettings();
	    this.uiSettings.setCompassEnabled(false);
	    this.uiSettings.setOverlookingGesturesEnabled(false);
	    this.uiSettings.setRotateGesturesEnabled(false);
	    this.baiduMap.setBuildingsEnabled(false);
	    this.baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
	    
	    this.mapView.showScaleControl(false);
	    this.mapView.showZoomControls(false);	    
	    
	    geoCoder = GeoCoder.newInstance();
	    geoCoder.setOnGetGeoCodeResultListener(this);

	    // Creates the helper that onReceiveLocation falls back to when a fix is rejected.
	    locationHelper = d.a((Context) this);
	    locationHelper.a(1);

	}
	
	protected MapView getMapView() {
		if (this.mapView != null) {
			return this.mapView;
		}
		return null;
	}
	
	
	/**
	 * Each enable creates and starts a new LocationClient and asks for a fix at once; with move
	 * true a progress dialog is shown, which onReceiveLocation dismisses. Disabling only stops an
	 * existing client.
	 */
	protected void enableLocation(boolean b, boolean move) {
		this.myLocationEnabled = b;
		this.moveOnLocate = move;
		
    	if(this.myLocationEnabled){
    		
    		if(this.baiduMap != null){
		    	
    	    	if(this.moveOnLocate){

        			progressDialog = CustomProgress.show(this, "正在定位中...", false, null);
    			}
		    	
		    	baiduMap.setMyLocationEnabled(true);
		    	baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
		                false, null));
			    
			    locationClient = new LocationClient(getApplicationContext());
			    locationClient.registerLocationListener(this);
				
			    this.configureLocationClient(locationClient);
			    
			    locationClient.start();
			    locationClient.requestLocation();
    		}
    	} else {
    		if(locationClient != null) {
    			locationClient.stop();
    		}
    	}
    	
	}
	
	public void clearMap(){
		this.baiduMap.clear();
	}
	
    private void configureLocationClient(LocationClient locationClient) {
    	LocationClientOption option = new LocationClientOption();
		
		option.setOpenGps(true);// 打开gps
		// Requests bd09ll coordinates so fixes can be shown on the map without conversion, unlike
		// the fallback path in a(...).
		option.setCoorType("bd09ll"); // 设置坐标类型
		// The scan interval is in milliseconds, but onReceiveLocation stops the client after each
		// result, so each start gives one fix.
		option.setScanSpan(5000);
		option.setProdName("近邻");
		
		locationClient.setLocOption(option);
		
	}

	protected void setCenterPoint(int x, int y) {
		this.centerX = x;
		this.centerY = y;
	}

	/**
	 * Works only after a first fix exists; it turns moveOnLocate on so the next fix moves the map,
	 * then restarts the existing client.
	 */
	protected void relocate(){
		
		if(this.currentLocation != null && this.baiduMap != null && this.myLocationEnabled){
			
			this.progressDialog = CustomProgress.show(this, "正在定位中...", true, null);
			
			if(this.locationClient != null){
				
				if(!this.moveOnLocate){
					this.moveOnLocate = true;
				}
				
				this.configureLocationClient(locationClient);
				
				locationClient.start();
			    locationClient.requestLocation();
			}
		} else if (!this.myLocationEnabled){
			
		}
	}

	public void centerMap(LatLng center){
		this.centerMapAt(center, 15);
	}
	
	/**
	 * The zoom is set at once and the pan is animated; when it ends, onMapStatusChangeFinish
	 * reports it as a new center.
	 */
	public void centerMapAt(LatLng center, float zoomLevel){
		if(this.baiduMap != null){
			this.baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
			this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(center));
		}
	}

	@Override
	public void onMapClick(LatLng position) {
		// When clicks are enabled, clears all overlays, drops one marker at the tapped point and
		// reverse-geocodes it.
		if(clickEnabled){
			if(this.baiduMap != null){
				if(!this.locationConfigured && this.baiduMap != null){
					baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
	                    true, null));
					this.locationConfigured = true;
				}
				
				this.clearMap();
				
				if(markerIcon == null){
					
				}
				
				MarkerOptions options = new MarkerOptions().icon(this.markerIcon)
						                .position(position)
						                .zIndex(1)
						                .anchor(1, 1.0f)
						                .draggable(false);
				this.baiduMap.addOverlay(options);
				
				ReverseGeoCodeOption codeOptions = new ReverseGeoCodeOption().location(position);
				
				this.geoCoder.reverseGeoCode(codeOptions);
					
			}
		}
		
	}

	@Override
	public boolean onMapPoiClick(MapPoi mapPoi) {
		// Returning true consumes POI taps.
		return true;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		
		Log.e(logTag, "location-->" + location.getLatitude() + "---" + location.getLongitude() +"location" + location.getLocType());
		Log.e(logTag,"jinlinbaidudlocation" + location);
		
		if(this.progressDialog != null && this.progressDialog.isShowing()){
			this.progressDialog.dismiss();
			this.progressDialog = null;
		}
		
		double latitude = location.getLatitude();
		double longitude = location.getLongitude();
		
		// Both coordinates must lie between 0.0000001 and their limit in absolute value, so a 0,0
		// fix counts as invalid; for example latitude 0.0 fails and goes to the fallback.
		boolean isLocationValid = (Math.abs(latitude) >= 0.0000001f && Math.abs(latitude) <=90 && Math.abs(longitude) >=0.0000001f && Math.abs(longitude) <=180);
		
		
		// Location types 162 through 167 are rejected as well, even with valid coordinates.
		if(isLocationValid && location != null && this.mapView != null && (location.getLocType()<162 || location.getLocType() >167) ){
			
	        MyLocationData locData = new MyLocationData.Builder()
	        .accuracy(location.getRadius())
	                // 此处设置开发者获取到的方向信息，顺时针0-360
	        .direction(360).latitude(location.getLatitude())
	        .longitude(location.getLongitude()).build();
	        baiduMap.setMyLocationData(locData);
	        
		    this.currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
	        
		    if(this.moveOnLocate){
		    	this.baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
			    this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(this.currentLocation));
			    
	    		ReverseGeoCodeOption codeOptions = new ReverseGeoCodeOption().location(this.currentLocation);
	    		this.geoCoder.reverseGeoCode(codeOptions);
		    }
	    	
	    	// Stopping here makes each start of the client yield a single accepted fix.
	    	if(this.locationClient != null){
				
	    		this.locationClient.stop();
			}
	    	
		} else {

			// fall back to the Tencent location service
			e request = e.a();
			// Passes 5000 to the request before handing it to locationHelper with this as
			// callback.
			request.a(5000);
			locationHelper.a(request, this);
			
			if(this.locationClient != null){
				
	    		this.locationClient.stop();
			}
		}
	}

	@Override
	public void onMapLoaded() {
		Log.e(logTag, "MapLoader");
		
		if(this.baiduMap != null){
			projection = this.baiduMap.getProjection();
		}

	} 

	@Override
	public void onMapStatusChange(MapStatus status) {
		
		Log.i(logTag, "onMapStatusChange");
	}

	/**
	 * The zoom is reported on every finished change, before the center checks, so the zoom
	 * indicator updates even when no center is reported.
	 */
	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		Log.i(logTag, "onMapStatusChangeFinish");
		
		if(this.mapStatusListener != null){
			float zoom = this.baiduMap.getMapStatus().zoom;
			this.mapStatusListener.onZoomChanged(zoom);
		}
		
		// For example setCenterPoint(0, 300) leaves centerX at zero, so centers are never reported
		// and only the log line is written.
		if(this.centerX != 0 && this.centerY != 0){
			
			if(this.projection != null && this.geoCoder != null){
				
				Point center = new Point(this.centerX, this.centerY);
				LatLng position = this.baiduMap.getMapStatus().target;
				
				
				Log.e(logTag, "--" + position.latitude + "--" + position.longitude);
				
				
				// The subclass fetches the list for this center; the reverse geocode below then
				// reaches onLocationPicked.
				if(this.mapStatusListener != null){
					this.mapStatusListener.onCenterChanged(position);
				}
				
				
				ReverseGeoCodeOption codeOptions = new ReverseGeoCodeOption().location(position);
				
				this.geoCoder.reverseGeoCode(codeOptions);
	    		
			} else {
				Log.e(logTag, "map not load...");
			}
		} else {
			Log.e(logTag, "please set center of the screen point");
		}
		
		
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
		Log.i(logTag, "onMapStatusChangeStart");
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		
		
		// Failed or null results are only logged and the listener is not called.
		if(result != null && result.error == SearchResult.ERRORNO.NO_ERROR){
			
			this.address = result.getAddress();
			ReverseGeoCodeResult.AddressComponent component = result.getAddressDetail();
			
			if(this.addressListener != null){
				
				// The placeholder is used only when a listener is set, so an empty address is
				// never passed to onLocationPicked.
				if(TextUtils.isEmpty(address)){
					address = "当前位置未被百度地图标识";
				}
				
				this.addressListener.onLocationPicked(this.address, component.city, component.district, component.province, result.getLocation());
			}
			
			
			
		} else {
			Log.e(logTag, "onGetReverseGeoCodeResult");
		}
	}
	
	/**
	 * Handles the fallback result; only error code 0 is used, and other codes leave the location
	 * and map unchanged.
	 */
	@Override
	public void a(b_2 tencentLocation, int errorCode, String reason) {
		
	if(errorCode == 0){
		this.currentLocation = new LatLng(tencentLocation.b(), tencentLocation.c());
		CoordinateConverter converter  = new CoordinateConverter();
		// The fallback coordinates come in the COMMON type and are converted here so they line up
		// with the bd09ll map.
		converter.from(CoordinateConverter.CoordType.COMMON);
		converter.coord(currentLocation);
		this.currentLocation = converter.convert();
		MyLocationData locData = new MyLocationData.Builder()
		.accuracy(tencentLocation.d())
		// 此处设置开发者获取到的方向信息，顺时针0-360
		.direction(360).latitude(currentLocation.latitude)
		.longitude(currentLocation.longitude).build();
		this.baiduMap.setMyLocationData(locData);
		
		if(moveOnLocate){
			this.baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
		    this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(this.currentLocation));
		    
    		ReverseGeoCodeOption codeOptions = new ReverseGeoCodeOption().location(this.currentLocation);
    		this.geoCoder.reverseGeoCode(codeOptions);
		}
		// After a successful fallback fix, this is passed to locationHelper.a, the same call
		// onDestroy makes.
		if(this.locationHelper != null) {
			this.locationHelper.a((c)this);
		}
		
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(this.locationHelper != null) {
			this.locationHelper.a((c)this);
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Shows the marker's z-index in a toast; returning true consumes the tap.
		CustomToast.makeText(this, "index--" + marker.getZIndex(), false).show();
		
		return true;
	}


}
