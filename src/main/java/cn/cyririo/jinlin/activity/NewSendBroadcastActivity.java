/*
 * Composes a new broadcast. A map with a cover overlay picks the post location, an edit box holds
 * the text alongside a remaining-character counter, and the background is either a random palette
 * color or a picture returned from another screen. The start point and zoom come from intent
 * extras and are reverse-geocoded once the views exist, so onPlacePicked can fill in the location
 * label and selectedLatLng. Text changes, background changes, picture selection and sending are
 * each handled by a separate listener class that receives this activity. onActivityResult takes a
 * chosen picture (request 0) or searched coordinates (request 400).
 */
package cn.cyririo.jinlin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.widget.CustomProgress;
import cn.cyririo.jinlin.widget.MapCoverView;
import cn.cyririo.jinlin.widget.PictureToggleButton;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.cyririo.jinlin.R;

import java.util.Random;

public class NewSendBroadcastActivity extends SuperBaiduMapActivity implements LocationPickListener, ProgressListener{
	private boolean useCoverPicture;
	private FrameLayout contentLayout;
	private TextView locationText;
	private MapCoverView mapCoverView;
	LatLng selectedLatLng;
	String location;
	private ImageButton selectPictureButton;
	private ImageButton changeBackgroundButton;
	private ImageView coverImage;
	private float zoomLevel;
	private Double latitude;
	private Double longitude;
	EditText contentEdit;
	int backgroundColor;
	Button sendButton;
	View backgroundView;
	Bitmap backgroundBitmap;
	TextView counter;
	PictureToggleButton anonymousToggle;
	String sendText;
	String sendTitle;
	static final String TAG4 = NewSendBroadcastActivity.class.getSimpleName();
	int[] colors = new int[]{0xFFFF5967,0xFFFF794C,0xFFFFAF40,0xFF64C15E,0xFF34FFBF,0xFF6CB0F1,0xFF7970CD};
	Random random = new Random();
	CustomProgress progress;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing extras default to 0, giving the point (0,0). initViews recentres the map only
		// when both coordinates are positive.
		latitude = getIntent().getDoubleExtra("latitude", 0);
		longitude = getIntent().getDoubleExtra("longitude", 0);
		selectedLatLng = new LatLng(latitude,longitude);
		// A zoom of 0 means none was passed, so initViews falls back to moveTo instead of
		// moveToZoom.
		zoomLevel = getIntent().getFloatExtra("zoomlevel", 0);
		initViews();
		// This is issued only after initViews has registered the address listener, so the initial
		// place can reach onPlacePicked.
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
		.location(selectedLatLng));
	}
	private void initViews(){
		anonymousToggle = (PictureToggleButton) findViewById(R.id.is_anonymous);
		counter = (TextView) findViewById(R.id.character_counter);
		contentEdit = (EditText) findViewById(R.id.content);
		locationText = (TextView) findViewById(R.id.location_text);
		contentLayout = (FrameLayout) findViewById(R.id.send_broadcast_containt);
		contentLayout.addView(getMapView());
		mapCoverView = new MapCoverView(this);
		mapCoverView.setSearchViewDisplay(mapCoverView, View.VISIBLE)
		.setImageButtonViewDisplay(mapCoverView, View.VISIBLE)
		.setCenterImageViewDisplay(mapCoverView, View.VISIBLE, R.drawable.house);
		contentLayout.addView(mapCoverView);
		mapCoverView.setmLoadPointListener(new NewBroadcastMapLoadPointListener(this));
		mapCoverView.setClickLocationButtonListener(new NewBroadcastLocationClickListener(this));
		mapCoverView.setClickSearchViewListener(new NewBroadcastGeoSearchListener(this));
		startLocation(true, false);
		setAddressListener(this);
		this.setStatusListener(this);
		if(latitude>0 && longitude>0){
			LatLng mpoint = new LatLng(latitude,longitude);
			if(zoomLevel > 0){
				moveToZoom(mpoint,zoomLevel);
			}else{
				moveTo(mpoint);
			}
		}
		mapCoverView.setCurrentMapLevel(baiduMap.getMapStatus().zoom);
		mapCoverView.setListener(new NewBroadcastZoomListener(this));
		coverImage = (ImageView) findViewById(R.id.conver_layout);
		backgroundView = findViewById(R.id.change_background);
		changeBackgroundButton = (ImageButton) findViewById(R.id.btn_change_background);
		selectPictureButton = (ImageButton) findViewById(R.id.btn_select_picture);
		// In cover-picture mode, the background view and both picture buttons are hidden.
		if(useCoverPicture){
			backgroundView.setVisibility(View.INVISIBLE);
			changeBackgroundButton.setVisibility(View.INVISIBLE);
			selectPictureButton.setVisibility(View.INVISIBLE);
		}
		// The remaining count is the app's maximum length minus the current text length. For
		// example, a maximum of 140 with 12 characters typed shows 128.
		String count =
				String.valueOf(JinlinAppContext.getInstance().getMaxBroadcastLength()-contentEdit.getText().toString().length());
		counter.setText(count);
		// This relies on setupTitleBar having built sendButton during super.onCreate. The button
		// starts disabled when the text is blank or whitespace only.
		sendButton.setEnabled(!contentEdit.getText().toString().trim().isEmpty());
		// The edit box also caps input at 100 characters, separately from the maximum used by the
		// counter.
		contentEdit.setFilters(new InputFilter[]{
		new InputFilter.LengthFilter(100)
		});
		contentEdit.addTextChangedListener(new NewBroadcastTextWatcher(this));
		if(!useCoverPicture){
			// Picks one of the seven palette colors; nextInt(colors.length) yields an index from 0
			// to 6.
			backgroundColor = colors[random.nextInt(colors.length)];
			backgroundView.setBackgroundColor(backgroundColor);
		}else{
			// backgroundBitmap can still be null here.
			backgroundView.setBackgroundDrawable(new BitmapDrawable(getResources(), backgroundBitmap));
		}
		ChangeBackgroundClickListener changeClickListener = new ChangeBackgroundClickListener(this);
		changeBackgroundButton.setOnClickListener(changeClickListener);
		SelectPictureClickListener selectPictureListener = new SelectPictureClickListener(this);
		selectPictureButton.setOnClickListener(selectPictureListener);
	}
	@Override
	protected int getLayoutId() {
		return R.layout.new_send_broadcast;
	}
	@Override
	protected void setupTitleBar() {
		this.setBackString("取消");
		this.setTitleString("发布留言");
		this.setShowBack(true);
		this.setShowBackIcon(false);
		sendButton = new Button(this);
		sendButton.setText(R.string.send);
		sendButton.setOnClickListener(new SendBroadcastClickListener(this));
		setRightButton(sendButton);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG4,"onActivityResult() called.");
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case 0:
				// Request 0 delivers a Bitmap extra. When present, it becomes the cover image,
				// both background buttons are hidden, and the bitmap is kept in backgroundBitmap.
				// A null bitmap changes nothing.
				Bitmap bp = data.getParcelableExtra("result_data");
				if(bp != null){
					coverImage.setImageBitmap(bp);
					changeBackgroundButton.setVisibility(View.GONE);
					selectPictureButton.setVisibility(View.GONE);
					backgroundBitmap = bp;
				}

				break;
			// Request 400 recentres the map on the searched coordinates and asks for their
			// address. Without a geocoder, it returns before moving the map.
			case 400:
				Bundle b = data.getExtras();
				Double longitude = b.getDouble("longitude");
				Double latitude = b.getDouble("latitude");
				LatLng point = new LatLng(latitude,longitude);
				if(geoCoder == null){
					return;
				}
				moveTo(point);
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
				.location(point));
				break;
			default:
				break;
			}
		}
	}
	@Override
	public void onPlacePicked(String location, String city, String district,
			String province, LatLng latLng) {
		// Stores the picked place and point for sending, and shows the place in the location label
		// after a fixed prefix.
		this.location = location;
		this.locationText.setText("发布位置：" + this.location);
		this.selectedLatLng = latLng;
	}
	@Override
	public void onComplete2() {
		
	}
	@Override
	public void onProgress(float mapZoomLevel){
		mapCoverView.setCurrentMapLevel(mapZoomLevel);
	}
}
