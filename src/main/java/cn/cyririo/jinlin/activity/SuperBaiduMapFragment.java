/*
 * Hosts a Baidu map view, centres it on a location fix, and turns map positions into addresses by
 * reverse geocoding. initMap runs from onActivityCreated, after onCreateView has inflated
 * rootView. It registers this fragment as the map's click, marker, load and status listener and as
 * the GeoCoder's result listener. Three paths feed the same GeoCoder: a location fix, a map tap
 * (only while clickEnabled is true), and the end of a map move, which resolves the screen centre
 * measured in onMapLoaded. Each non-empty result is stored in address and passed on to
 * addressListener. The client, move listener, address listener and icons are protected fields that
 * this class reads but never assigns.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.cyririo.jinlin.widget.CustomToast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMapLoadedCallback;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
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
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult.AddressComponent;
import com.cyririo.jinlin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位、反地理编码、视角调整。
 */
public class SuperBaiduMapFragment extends Fragment implements
        BDLocationListener, OnMapClickListener, OnMapLoadedCallback,
        OnMapStatusChangeListener, OnMarkerClickListener,
        OnGetGeoCoderResultListener {

    /**
     * Both icons are recycled in onDestroy; markerIcon is the image for the marker placed on a map
     * tap.
     */
    protected BitmapDescriptor markerIcon;
    protected BitmapDescriptor locationIcon;

    /**
     * Only stopped in this class, after each handled fix and in onDestroy; it is never created or
     * started here.
     */
    protected LocationClient locationClient;
    /**
     * Invoked when a map move finishes, once the first finished move has been skipped, just before
     * the new centre is reverse-geocoded.
     */
    protected ActionCallback mapMoveListener;
    /**
     * Together with screenX, this is the pixel centre of the map view, set in onMapLoaded; while
     * either is 0, onMapStatusChangeFinish returns without a lookup.
     */
    private int screenY;
    /**
     * The first finished status change only flips this to true and does no lookup; every later
     * finished change triggers one.
     */
    private boolean firstLoad = false;
    private List<Marker> markers = new ArrayList<Marker>();
    /**
     * Receives each non-empty reverse-geocode result, whether it came from a fix, a tap or a move.
     */
    protected LocationSearchListener addressListener;
    private int screenX;
    private static final String LOG_TAG = SuperBaiduMapFragment.class
            .getSimpleName();
    protected boolean locationReady = false;
    protected GeoCoder geoCoder;

    /**
     * Replaced by each non-empty reverse-geocode address; keeps this initial text until the first
     * one arrives.
     */
    protected String address = "no location ";
    /**
     * Stays null until the first location fix is handled.
     */
    protected LatLng currentLatLng = null;
    /**
     * onMapClick returns at once while this is false.
     */
    private boolean clickEnabled = false;

    /*
     * 设置 myLocationConfigeration
     */
    private boolean locationConfigSet = false;

    protected BaiduMap baiduMap;

    protected MapView mapView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Log.e(LOG_TAG, "onCreate");
    }

    /**
     * initMap has to wait until here because it looks up the map view in rootView, which
     * onCreateView sets.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        initMap();
        Log.e(LOG_TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.super_mapview, null);
        Log.e(LOG_TAG, "onCreateView");
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    protected UiSettings uiSettings;
    private Projection projection;

    /**
     * 百度地图元素初始化
     */
    private void initMap() {

        mapView = (MapView) rootView.findViewById(R.id.super_mapview);
        baiduMap = mapView.getMap();
        baiduMap.setOnMapClickListener(this);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapLoadedCallback(this);
        // The map starts at zoom 17 before any location is known.
        MapStatusUpdate mapStatus = MapStatusUpdateFactory.zoomTo(17f);
        baiduMap.setMapStatus(mapStatus);
        baiduMap.setOnMapStatusChangeListener(this);

        uiSettings = baiduMap.getUiSettings();
        // Compass, tilt and rotation are switched off, which leaves only pan and zoom for the
        // user.
        uiSettings.setCompassEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);

        baiduMap.setBuildingsEnabled(false);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);

        // 创建 GeoCoder 进行地址解析，并且设置监听器
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    /**
     * Removes every overlay on the map, including the marker that onMapClick adds.
     */
    public void clearOverlays() {
        baiduMap.clear();
    }

    /**
     * 定位结果处理
     *
     * @param location
     */
    @Override
    public void onReceiveLocation(BDLocation location) {

        // Fixes that arrive before the map view exists, or after onDestroy has set mapView to
        // null, are dropped.
        if (location == null || mapView == null) {
            return;
        }
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                        // 此处设置方向信息，顺时针0-360
                .direction(360).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        // 设置定位数据
        baiduMap.setMyLocationData(locData);
        // The fix is kept in currentLatLng, then the map is animated to it and its address is
        // looked up; the result comes back in onGetReverseGeoCodeResult.
        currentLatLng = new LatLng(location.getLatitude(),
                location.getLongitude());
        // 移动地图到定位点
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(currentLatLng));// 移动到指定位置
        // 反查定位点的地址
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(currentLatLng));
        // The client is stopped after each handled fix, so another fix needs the client to be
        // started again.
        if (locationClient != null)
            locationClient.stop();
    }

    /**
     * 地图加载完毕的回调
     */
    @Override
    public void onMapLoaded() {
        Log.e(LOG_TAG, "MapLoader");
        // The cached projection is what onMapStatusChangeFinish uses to turn the centre pixel into
        // a LatLng.
        if (baiduMap != null)
            projection = baiduMap.getProjection();
        // 屏幕中点取地图视图的中心
        if (mapView != null) {
            // Integer halves of the view size: a 1080x1920 view gives (540, 960), and a 1081-wide
            // view also gives 540. A view measured as 0 leaves the centre at 0, which disables
            // move lookups.
            screenX = mapView.getWidth() / 2;
            screenY = mapView.getHeight() / 2;
        }
    }

    @Override
    public void onMapStatusChange(MapStatus arg0) {
        Log.i(LOG_TAG, "onMapStatusChange");
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus arg0) {
        Log.i(LOG_TAG, "onMapStatusChangeFinish");

        // The checks run in order: centre unknown, map not loaded, first finished move. Only past
        // all three does the lookup below run.
        if (screenX == 0 || screenY == 0) {
            Log.e(LOG_TAG, "please set center of the screen point");
            return;
        } else if (projection == null || geoCoder == null) {
            Log.e(LOG_TAG, "map not load...");
            return;
        } else if (!firstLoad) {
            Log.e(LOG_TAG,
                    "isFristLoad Map need load location data ,not need load map Moving data");
            firstLoad = !firstLoad;
            return;
        } else if (mapMoveListener != null) {
            mapMoveListener.invoke();
        }

        // 反Geo需要屏幕中点的经纬度
        // 屏幕中点的值
        Point point = new Point(screenX, screenY);
        // 转换point 为 经纬度
        LatLng location = projection.fromScreenLocation(point);
        // 反Geo搜索
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location));
        logMapStatus();

    }

    @Override
    public void onMapStatusChangeStart(MapStatus arg0) {
        Log.i(LOG_TAG, "onMapStatusChangeStart");
    }

    /**
     * This class only ever calls reverseGeoCode, so forward results are not handled.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult arg0) {
        // 地址  --> 经纬度
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // 经纬度 --> 地址

        String aAddress = result.getAddress();
        // A result with a null or empty address changes nothing: address stays as it was and the
        // listener is not called.
        if (TextUtils.isEmpty(aAddress))
            return;

        this.address = aAddress;

        // 得到一个AddressComponent对象来解析出 城市 区县 省份
        AddressComponent addressDetail = result.getAddressDetail();
        if (addressListener != null) {
            // Passes the full address, then city, district and province from the address detail,
            // and the result's location.
            addressListener.onPlaceSelected(address, addressDetail.city,
                    addressDetail.district, addressDetail.province,
                    result.getLocation());
        }

    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (!clickEnabled || baiduMap == null) {
            return;
        }
        // The my-location display is configured once, on the first handled tap: NORMAL mode,
        // direction shown, and a null custom icon.
        if(!locationConfigSet&&baiduMap!=null){
            MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                    true,
                    null);
            baiduMap.setMyLocationConfigeration(config);
            locationConfigSet = true;
        }
        // Clearing first means each tap leaves just the new marker, because all other overlays are
        // removed too.
        clearOverlays();
        // add marker overlay
        if (markerIcon == null) {
        }
        // anchor(1,1) pins the icon's bottom-right corner to the tapped point; zIndex 1 is the
        // value onMarkerClick shows.
        MarkerOptions ooA = new MarkerOptions().icon(markerIcon).position(latLng).zIndex(1).anchor(1.0f,1.0f).draggable(false);
        baiduMap.addOverlay(ooA);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));

    }

    @Override
    public boolean onMapPoiClick(MapPoi arg0) {
        return true;
    }

    @Override
    public void onDestroy() {
        // Teardown stops the client and the my-location layer, then destroys the map view. Setting
        // mapView to null makes any late onReceiveLocation return early.
        if (locationClient != null)
            locationClient.stop();
        if (baiduMap != null)
            baiduMap.setMyLocationEnabled(false);
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        if (markerIcon != null)
            markerIcon.recycle();
        if (locationIcon != null)
            locationIcon.recycle();
        super.onDestroy();
    }

    /**
     * Logs the zoom to one decimal and the rotation and overlook as whole numbers, e.g. "zoom=17.0
     * rotate=0 overlook=0".
     */
    private void logMapStatus() {
        StringBuffer infoRequest = new StringBuffer();
        infoRequest.append(infoRequest).append("\n");

        MapStatus mapStatus = baiduMap.getMapStatus();
        infoRequest.append(String.format(
                "zoom=%.1f rotate=%d overlook=%d", mapStatus.zoom,
                (int) mapStatus.rotate, (int) mapStatus.overlook));

        Log.i(LOG_TAG, "mapStatus" + infoRequest.toString());
    }

    @Override
    public void onPause() {
        // The map view must be told about pause and resume; it is null after onDestroy.
        if (mapView != null)
            mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mapView != null)
            mapView.onResume();
        super.onResume();
    }

    /**
     * 标注点击回调
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Shows the tapped marker's zIndex; returning true marks the click as handled.
        CustomToast.makeText(getActivity(),
                "index--" + marker.getZIndex(), false).show();

        return true;
    }

}
