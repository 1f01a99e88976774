/*
 * Lets the user place a home location on a Baidu map. A location client asks for a fix every 5000
 * ms until the first usable one arrives. That fix centres the map, is reverse-geocoded and stops
 * the client. After each later pan or zoom, the map reverse-geocodes a screen point, and any
 * non-empty address fills the address field. A city picked in CityChooseActivity recentres the
 * map. Back opens a dialog instead of leaving.
 */
package cn.cyririo.jinlin.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import cn.cyririo.jinlin.adapter.CommunityListAdapter;
import cn.cyririo.jinlin.domain.LocationEntity;
import cn.cyririo.jinlin.domain.SearchCommunityListResponse;
import cn.cyririo.jinlin.utils.UserPrefs;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.cyririo.jinlin.R;

import java.util.HashMap;

public class BaiduMapActivity extends CustomTitleBarActivity implements BDLocationListener ,
																		BaiduMap.OnMapClickListener,
																		BaiduMap.OnMapLoadedCallback,
																		BaiduMap.OnMapStatusChangeListener,
																		OnGetGeoCoderResultListener{
	
	private static final String TAG = BaiduMapActivity.class.getSimpleName();
	
	ImageView communityImageView;
	ListView communityListView ;
	SearchCommunityListResponse communityResponse ;
	CommunityListAdapter communityAdapter ;
	
	String nickName,avatarUrl,password,mobile;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cached user's nick, mobile, password and icon are read by key; with no cached info
		// these four fields stay null.
		userInfo = UserPrefs.getUserInfo(this);
		if(userInfo!=null){
			nickName = (String)userInfo.get("nick");
			mobile = (String)userInfo.get("mobile");
			password = (String)userInfo.get("password");
			avatarUrl = (String)userInfo.get("icon");
	    }
		// initMap must run before anything that needs geoCoder or locationClient, and initViews
		// supplies the addressEditText that geocode results write into.
		new CityInfoThread(this).start();
        initMap();
        initViews();
        this.setBackListener(new MapTitleClickListener(this));
        new CommunitySearchTask(this, this, "s", 1, "0", 10).execute();
	}
	
	private void initViews(){
		communityListView = (ListView) findViewById(R.id.community_listview);
		communityImageView = (ImageView) findViewById(R.id.community_imageview);
		addressEditText = (EditText) findViewById(R.id.address_edittext);
		
		communityImageView.getViewTreeObserver().addOnGlobalLayoutListener(new MapLayoutListener(this));
	}
	
	private void initMap(){
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		uiSettings = baiduMap.getUiSettings();
		uiSettings.setCompassEnabled(false);
		uiSettings.setOverlookingGesturesEnabled(false);
		uiSettings.setRotateGesturesEnabled(false);
		// Starts at zoom level 16; compass, overlook and rotate gestures are off, so the map stays
		// flat and north-up.
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(16);
		baiduMap.setMapStatus(mapStatusUpdate);
		
		baiduMap.setOnMapClickListener(this);
		baiduMap.setOnMapLoadedCallback(this);
		baiduMap.setOnMapStatusChangeListener(this);
		
		baiduMap.setBuildingsEnabled(false);
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		mapView.showScaleControl(false);//比例尺
		mapView.showZoomControls(false);//拉近拉远
		
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		
		// The location layer is enabled before any fix arrives; NORMAL mode with direction on and
		// a null marker icon.
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, 
				true, null));
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(this);
		LocationClientOption locationClientOption = new LocationClientOption();
		locationClientOption.setOpenGps(true); //打开gps
		// bd09ll gives coordinates in the map's own latitude and longitude system, so each fix can
		// be used without conversion.
		locationClientOption.setCoorType("bd09ll");
		locationClientOption.setScanSpan(5000);
		
		locationClient.setLocOption(locationClientOption);
		locationClient.start();
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.baidumap_activity;
	}

	@Override
	protected void setupTitleBar() {
		setBackString("");
		setTitleString(getResources().getString(R.string.welcome_home));
		setShowBack(true);
		// A change-city button is placed on the right of the title bar and handled by
		// MapActionClickListener.
		changeCityButton=new Button(this);
		changeCityButton.setText(R.string.chang_city);
		changeCityButton.setOnClickListener(new MapActionClickListener(this));
		setRightButton(changeCityButton);
	}
	
	

	private MapView mapView;
	private BaiduMap baiduMap;
	private UiSettings uiSettings;
	/**
	 * Null until onMapLoaded; onMapStatusChangeFinish skips geocoding while it is null.
	 */
	private Projection projection;
	/**
	 * The screen point that is reverse-geocoded after each map move; both start at 0 and nothing
	 * in this class assigns them.
	 */
	int screenX , screenY ;
	LocationClient locationClient ;
	
	private Button changeCityButton;


	private HashMap<String, Object> userInfo;
	private GeoCoder geoCoder;
	private EditText addressEditText;
	/**
	 * Keeps this default until a reverse geocode returns a non-empty address.
	 */
	private String address  = "no location address";
	
	/**
	 * Opens the city chooser under request code 200, which onActivityResult checks; both extras
	 * carry their own key names as values.
	 */
	public void onComplete2() {
		Intent intent = new Intent(this,CityChooseActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("currentCity", "currentCity");
		bundle.putString("cityCode", "cityCode");
		intent.putExtras(bundle);
		startActivityForResult(intent, 200);
	}

	/**
	 * The city picked under request code 200 comes back as the LocationEntity "locationEntity";
	 * the map moves there, and the move looks up the address shown.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 200 && resultCode == RESULT_OK) {
			// Latitude and longitude arrive as strings and are parsed; a non-numeric value throws
			// NumberFormatException, and LatLng takes latitude first.
			LocationEntity location = (LocationEntity) data.getSerializableExtra("locationEntity");
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(
					Double.parseDouble(location.getLatitude()), Double.parseDouble(location.getLongitude()))));
		}
	}

	@Override
	public void onMapClick(LatLng arg0) {
		// A map tap only logs the current map status; it does not move the pin or geocode.
		logMapStatus();
	}
	
	
	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		// Returning false leaves POI taps unhandled by this activity.
		return false;
	}

	private void logMapStatus() {
        String mapStatus = "";
        mapStatus += "\n";
        MapStatus ms = baiduMap.getMapStatus();
        // At the starting zoom with no rotation this yields "zoom=16.0 rotate=0 overlook=0" after
        // a leading newline.
        mapStatus += String.format("zoom=%.1f rotate=%d overlook=%d",
                ms.zoom, (int) ms.rotate, (int) ms.overlook);
        Log.i(TAG, "mapStatus" + mapStatus);
    }

	@Override
	public void onMapLoaded() {
		Log.i(TAG, "mapLoaded finish---");
		// Captured once here and reused for every screen-to-map conversion after the map has
		// finished loading.
		projection = baiduMap.getProjection();
	}

	@Override
	public void onMapStatusChange(MapStatus arg0) {
		
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus arg0) {
		// After each pan or zoom, the point at screenX, screenY is reverse-geocoded; the address
		// arrives in onGetReverseGeoCodeResult. Before the map has loaded there is no projection,
		// and a location fix geocodes its own point.
		if (projection == null) {
			return;
		}
		Point point = new Point(screenX, screenY);
		LatLng latLng = projection.fromScreenLocation(point);
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
		Log.i(TAG, "latLng---latitude ----"+latLng.latitude+"latLng---long-----"+latLng.longitude);
	}

	@Override
	public void onMapStatusChangeStart(MapStatus arg0) {
		Log.i(TAG, "onMapStatusChangeStart");
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
		Log.i(TAG, "onGetGeoCodeResult---"+arg0.getAddress());
	}
	
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
		Log.i(TAG, "onGetReverseGeoCodeResult---"+arg0.getAddress());
		// An empty address is ignored, so the field keeps the last good one.
		if(!TextUtils.isEmpty(arg0.getAddress())){
			this.address = arg0.getAddress();
			addressEditText.setText(address);
		}
	}

	@Override
	public void onReceiveLocation(BDLocation arg0) {
		// Fixes are dropped while there is no map view to show them, and so are failed fixes (loc
		// types 62, 63 and 162 through 167): the client keeps scanning until a usable one comes.
		if(arg0==null || mapView == null || arg0.getLocType() == BDLocation.TypeCriteriaException
				|| arg0.getLocType() == BDLocation.TypeNetWorkException
				|| (arg0.getLocType() >= 162 && arg0.getLocType() <= 167)){
			return;
		}
		
		// Accuracy comes from the fix radius, and position from its latitude and longitude.
		MyLocationData myLocationData = new MyLocationData.Builder()
											.accuracy(arg0.getRadius())
											.direction(100)
											.latitude(arg0.getLatitude())
											.longitude(arg0.getLongitude())
											.build();
		
		baiduMap.setMyLocationData(myLocationData);
		LatLng latLng = new LatLng(arg0.getLatitude(), arg0.getLongitude());
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
		// Stopping after the first usable fix keeps later fixes from pulling the map away from
		// where the user has panned.
		locationClient.stop();
	}


	@Override
	protected void onDestroy() {
		// A screen left before its first fix still has its client scanning.
		locationClient.stop();
		// The geocoder and map view are released before super.onDestroy.
		geoCoder.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back never finishes this screen directly; the dialog decides what happens next.
		showCreateCommunityDialog();
	}
	
	final void showCreateCommunityDialog(){
		// The dialog offers two ways out: create a community through
		// MapCreateCommunityClickListener, or start over through MapLoginClickListener.
		dialog.showTextDialog(getResources().getString(R.string.find_community), getResources().getString(R.string.create_community_msg),
				null, true, true, true, getResources().getString(R.string.create_community),
				new MapCreateCommunityClickListener(this), getResources().getString(R.string.restart_begin),
				new MapLoginClickListener(this), null);
	}

}
