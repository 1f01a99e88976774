/*
 * Shows one fixed location on a Baidu map that the user cannot pan, zoom or rotate. launch packs a
 * list of doubles into the intent. onCreate first sets up the map at zoom 16 with all gestures and
 * controls off. onComplete2 then reads the list, moves the map centre to that point and starts a
 * reverse geocode whose result goes to a ReverseGeoCodeListener. initMap must run before
 * onComplete2, because onComplete2 animates baiduMap, which only initMap assigns.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.cyririo.jinlin.R;

import java.io.Serializable;
import java.util.List;

public class LiuYanPositionActivity extends CustomTitleBarActivity {

    TextView locationText;
    private BaiduMap baiduMap;
    private MapView mapView;
    private UiSettings uiSettings;
    private List<Double> locations;

   /**
    * The list is cast to Serializable, so callers must pass a List type that implements it, such
    * as ArrayList. Otherwise the cast throws ClassCastException.
    */
   public static void launch(Context context,List<Double> locations){
      Intent i = new Intent(context,LiuYanPositionActivity.class);
      i.putExtra("locations",(Serializable)locations);
      context.startActivity(i);
   }


    @Override
    protected int getLayoutId() {
         return R.layout.liuyan_position_activity;
    }

    @Override
    protected void setupTitleBar() {
           setBackString("");
           setTitleString("留言位置");
           setShowBack(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMap();
        onComplete2();
    }

    private void onComplete2() {
        locationText = (TextView) findViewById(R.id.current_location);
        final GeoCoder mSearch = GeoCoder.newInstance();
        // If the activity was started without a "locations" extra, this yields null and the next
        // line throws NullPointerException. The list also needs at least two entries.
        locations = (List<Double>) getIntent().getSerializableExtra("locations");
        // locations holds the longitude at index 0 and the latitude at index 1
        LatLng des = new LatLng(locations.get(1), locations.get(0));
        mSearch.reverseGeoCode((new ReverseGeoCodeOption()).location(des));
        mSearch.setOnGetGeoCodeResultListener(new ReverseGeoCodeListener(this));
        // newLatLng changes only the map centre, so the zoom level 16 set in initMap is kept.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(des));
    }

    private void initMap() {
        mapView = (MapView) findViewById(R.id.liuyan_mapview);
        baiduMap = mapView.getMap();
        uiSettings = baiduMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setScrollGesturesEnabled(false);
        // Disabling all gestures makes the map view-only; the calls above it set the same flags
        // one at a time.
        uiSettings.setAllGesturesEnabled(false);
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
        baiduMap.setBuildingsEnabled(false);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
    }

}
