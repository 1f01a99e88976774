/*
 * Lets the user pick a location on a Baidu map and enter a community name of up to ten characters.
 * onCreate hands off to logMapStatus, which stacks the map view and a MapCoverView overlay in the
 * container, attaches listener objects for point loading, the location button, search and zoom,
 * starts location and registers this activity as the address listener. A picked place reaches
 * onPlacePicked, which stores the address parts and coordinates in fields. A location returned
 * under request code 100's sibling code 400 is moved to and reverse-geocoded. The name field's
 * watcher methods keep the remaining-character label and the finish button's enabled state in step
 * with the text.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyririo.jinlin.widget.MapCoverView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.cyririo.jinlin.R;

public  class CreateCommunityActivity extends SuperBaiduMapActivity implements TextWatcher,LocationPickListener,ProgressListener {

    private TextView countTextView;
    EditText communityNameEditText;
    private Editable nameEditable;
    /**
     * Working value for the remaining-character label: onTextChanged subtracts the current length
     * from it, shows the result, then resets it to 10.
     */
    private int remainingCount = 10;
    private Button finishButton;
    /**
     * Longitude and latitude stay null until onPlacePicked stores a picked point.
     */
    Double longitude;
    Double latitude;
    private RelativeLayout mapContainer;
    private TextView locationTextView;
    private MapCoverView mapCoverView = null;
    private String city;
    private String district;

    private static final String TAG = CreateCommunityActivity.class.getSimpleName();

    /**
     * The context must be an Activity or the cast throws ClassCastException; the screen is started
     * for a result under request code 100.
     */
    public  static  void start(Context activity){
        Intent intent = new Intent(activity,CreateCommunityActivity.class);
        ((Activity)activity).startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logMapStatus();
    }


    //地图的各种状态加载
    private void logMapStatus(){
        locationTextView = (TextView) findViewById(R.id.current_location);
        mapContainer = (RelativeLayout)findViewById(R.id.mapview_container);
        // The map view is added before the cover, so the cover is drawn above it.
        mapContainer.addView(getMapView());

        mapCoverView =  new MapCoverView(this);
        // show the location button, the center marker and the search view
        mapCoverView.setImageButtonViewDisplay(mapCoverView, View.VISIBLE)
                .setCenterImageViewDisplay(mapCoverView,View.VISIBLE,R.drawable.house)
                .setSearchViewDisplay(mapCoverView,View.VISIBLE);
        mapContainer.addView(mapCoverView);
        mapCoverView.setmLoadPointListener(new CreateCommunityPointListener(this));
        mapCoverView.setClickLocationButtonListener(new CreateCommunityLocationClickListener(this));
        mapCoverView.setClickSearchViewListener(new CreateCommunityGeoSearchClickListener(this));
        startLocation(true,true);
        setAddressListener(this);
        // Seeds the cover with the map's zoom level as it is at this moment.
        mapCoverView.setCurrentMapLevel(baiduMap.getMapStatus().zoom);
        mapCoverView.setListener(new CreateCommunityZoomListener(this));

        countTextView = (TextView) findViewById(R.id.create_count);
        communityNameEditText = (EditText) findViewById(R.id.create_communit_et);
        communityNameEditText.setHint("输入小区名称");
        communityNameEditText.addTextChangedListener(this);
        // Kept so onTextChanged can measure and trim the live text of the name field.
        nameEditable = communityNameEditText.getEditableText();


    }



    @Override
    protected int getLayoutId() {
        return R.layout.createcommunity_activity;
    }

    @Override
    protected void setupTitleBar() {
        setBackString("     ");
        setTitleString("创建小区");
        setShowBack(true);
        // 配置右边按钮
        finishButton = new Button(this);
        finishButton.setText(R.string.finish);
        finishButton.setOnClickListener(new CreateCommunityRegisterClickListener(this));
        setRightButton(finishButton);
        // Disabled until afterTextChanged sees a non-empty name.
        finishButton.setEnabled(false);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Only a result for request code 400 is handled; it assumes data is non-null when
                // RESULT_OK arrives for that code.
                if(requestCode == 400){
                    Bundle bundle = data.getExtras();
                    // getDouble returns 0.0 for a missing key, so absent extras give the point (0,
                    // 0).
                    Double longitude = bundle.getDouble("longitude");
                    Double latitude = bundle.getDouble("latitude");
                    LatLng currentLocation = new LatLng(latitude,longitude);
                    //解析经纬度
                    if (geoCoder == null) {
                        // Returns before moving the map, so without a geocoder the map is left
                        // unchanged.
                        Log.e(TAG,"mGeoCoder not Initialization");
                        return;
                    }
                    // The map moves to the point first, and then reverse geocoding is requested
                    // for that same point.
                    moveTo(currentLocation);
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(currentLocation));

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete2() {

    }

    //zoom condition
    @Override
    public void onProgress(float zoom) {
        mapCoverView.setCurrentMapLevel(zoom);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing "abc" gives length 3, so 10 - 3 = 7 is shown and the counter resets to 10. When a
        // paste makes the text 12 characters long, the last character is deleted. That deletion
        // fires this method again, which trims one character at a time until the length is 10.
        if(nameEditable.length() <= 10){
            remainingCount -= s.length();
            countTextView.setText("" + remainingCount);
            remainingCount = 10;
        } else {
            nameEditable.delete(nameEditable.length() - 1, nameEditable.length());
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty name disables the finish button again.
        if(s.toString().length()>0){
            finishButton.setEnabled(true);
        }else{
            finishButton.setEnabled(false);
        }
    }

    @Override
    public void onPlacePicked(String address, String district, String city, String label, LatLng latLng) {
        // Without the cover this only logs, and the stored address and coordinates keep their
        // previous values.
        if (mapCoverView == null)
        {
            Log.e(TAG,"mapCoverView not Initialization");
        }else{
            mapCoverView.setLocationTextViewValue(address);
            locationTextView.setText(address);
            this.district = district;
            this.city = city;
            this.longitude = latLng.longitude;
            this.latitude = latLng.latitude;
        }
    }


}
