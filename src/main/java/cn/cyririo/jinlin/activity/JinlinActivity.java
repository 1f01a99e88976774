/*
 * Shows nearby users in a list under a map and keeps the two in step. Map pans reported through
 * MapStatusListener store the new center as the shared current location in JinlinAppContext, start
 * the refresh spinner and fetch the first page with NeighborListTask; later pages pass
 * nextPageKey. Each non-append rebuild puts two header rows (an empty item, then the address item)
 * before the entity rows and ends with a footer when nextPageKey is empty, otherwise a loading
 * row, so entity rows start at position 2. Pause saves location, zoom and address into the app
 * context and resume reads them back, re-centering the map when they differ.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.baselistview.NBBaseAdapter;
import cn.cyririo.jinlin.baselistview.NBListViewItem;
import cn.cyririo.jinlin.baselistviewitem.NBAddressItem;
import cn.cyririo.jinlin.baselistviewitem.NBJinlinEmptyItem;
import cn.cyririo.jinlin.baselistviewitem.NBJinlinFootItem;
import cn.cyririo.jinlin.baselistviewitem.NBJinlinItem;
import cn.cyririo.jinlin.baselistviewitem.NBJinlinItemLayout;
import cn.cyririo.jinlin.baselistviewitem.NBJinlinLoadingItem;
import cn.cyririo.jinlin.baselistviewitem.NBJinlinNoPersonItem;
import cn.cyririo.jinlin.domain.JinlinEntities;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.widget.CustomProgress;
import cn.cyririo.jinlin.widget.MapCoverView;
import cn.cyririo.jinlin.widget.NBListView;
import cn.cyririo.jinlin.widget.NBListViewMapViewLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

public class JinlinActivity extends JinlinBaiduMapActivity implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, PositionPickCallback, MapStatusListener, NBJinlinItemLayout.OnNbJinlinIwantClickListener {

	private static final String logTag2 = JinlinActivity.class.getSimpleName();
	private MapCoverView mapCoverView;

	/**
	 * Clears any existing task so this activity becomes the only one in a new task, and marks the
	 * intent with a "chat" extra set to true.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, JinlinActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("chat", true);
		context.startActivity(intent);
	}

	NBListView listView;

	private NBBaseAdapter adapter;
	private NBAddressItem addressItem;

	CustomProgress locatingDialog;
	private String currentAddress;

	LatLng selectedLatLng;
	String lastAddress;

	NBListViewMapViewLayout listMapLayout;

	private NewMessageReceiver newMessageReceiver;

	/**
	 * Current location captured in onPause; onResume compares it with the location then stored to
	 * decide whether to re-center.
	 */
	private LatLng lastMapLatLng = null;
	private float lastZoomLevel = 0;
	/**
	 * One-shot flag read by updateEntities, which jumps to the first entity row and resets it to
	 * false.
	 */
	boolean scrollToTopOnLoad = false;

	private boolean refreshing = false;

	boolean loadEnabled = true;
	private boolean moreEnabled = true;
	private boolean hasPendingLoad = false;
	/**
	 * Cleared by the first onResume or by the push path in initViews4, so the center-and-fetch in
	 * onResume runs at most once.
	 */
	private boolean firstResume = true;

	/**
	 * Null or empty means no further page; updateFootItem picks the footer or the loading row from
	 * this value alone.
	 */
	String nextPageKey = null;

	LatLng lastLatLng;
	private boolean paused = false;
	/**
	 * Set by onActivityResult so the following onResume skips restoring the saved location over
	 * the center just chosen.
	 */
	private boolean skipResume = false;
	NBJinlinLoadingItem loadingItem = null;
	NBJinlinFootItem footItem = null;
	/**
	 * Set by onRefresh and cleared by onLocationPicked; a second refresh before any pick
	 * re-uploads the remembered first-launch location.
	 */
	private boolean refreshPending = false;
	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Removes the window and decor backgrounds so only the layout draws.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getWindow().getDecorView().setBackgroundDrawable(null);

		// Must run after super.onCreate, which builds the MapView that initViews4 adds to the
		// layout.
		initViews4();
		initServices();
		setSwipeGestureEnabled(false);
	}

	private void initViews4() {
		listMapLayout = (NBListViewMapViewLayout) findViewById(R.id.nb_jinlin_listmap_layout);
		listMapLayout.addMapView(this.getMapView());

		listView = listMapLayout.getListView();
		adapter = new NBBaseAdapter(JinlinActivity.this);

		// Builds the initial rows before the adapter is attached; nextPageKey is still null here,
		// so the list gets the two headers and a footer.
		updateEntities(null, false);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listMapLayout.setOnRefreshListener(this);
		listView.setOnLastItemVisibleListener(new JinlinLastItemListener(this));

		mapCoverView = listMapLayout.getMapCoverView();

		mapCoverView.setmLoadPointListener(new JinlinMapPointListener(this));
		mapCoverView.setClickLocationButtonListener(new JinlinLocationClickListener(this));
		mapCoverView.setClickSearchViewListener(new JinlinGeoSearchClickListener(this));

		// With push enabled the first fix also moves the map; the flag is cleared so this runs
		// once, and firstResume is cleared so onResume does not center and fetch again.
		if (JinlinAppContext.getInstance().pushEnabled == true) {
			this.enableLocation(true, true);

			// 初始化Push消息下来的enable为false，只管执行一次
			JinlinAppContext.getInstance().setPushEnabled(false);
			firstResume = false;
		} else {
			this.enableLocation(true, false);
		}

		this.setAddressListener((PositionPickCallback) this);
		this.setMapStatusListener((MapStatusListener) this);
		// Seeds the zoom indicator with the map's zoom, 15 as set by the base class.
		mapCoverView.setCurrentMapLevel(this.baiduMap.getMapStatus().zoom);
		mapCoverView.setListener(new JinlinZoomLevelListener(this));

	}

	private void initServices() {

		this.updateTabState(ActivityType.JinlinActivityType);

		newMessageReceiver = new NewMessageReceiver(this);

		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		// The new-message broadcast is ordered, so this priority sets where the receiver runs
		// among other receivers of the same action.
		intentFilter.setPriority(3);
		registerReceiver(newMessageReceiver, intentFilter);

		EMChat.getInstance().setAppInited();

		if (JinlinAppContext.getInstance().getUpdateResponse() != null) {
			UmengUpdateAgent.showUpdateDialog(this, JinlinAppContext.getInstance().getUpdateResponse());
		}

	}

	/**
	 * Fetches the first nearby page with an empty page key at the shared current location; it is
	 * skipped unless both latitude and longitude are above zero, so a zero location sends nothing.
	 */
	protected void registerMyInfoReceiver() {
		MobclickAgent.onEvent(this, "JinlinActivityPullDown");
		if (JinlinAppContext.getInstance().getCurrentLocation().latitude > 0
				&& JinlinAppContext.getInstance().getCurrentLocation().longitude > 0) {
			new NeighborListTask(this, true, this, "", // nextPageKey
					JinlinAppContext.getInstance().getCurrentLocation().longitude,
					JinlinAppContext.getInstance().getCurrentLocation().latitude, 15).execute();
		}
	}

	/**
	 * Requests the next page using nextPageKey; unlike the first-page call it passes false as the
	 * second argument and does not check the location.
	 */
	protected void loadMoreNearby() {
		MobclickAgent.onEvent(this, "JinlinActivityPullUp");
		new NeighborListTask(this, false, this, nextPageKey, JinlinAppContext.getInstance().getCurrentLocation().longitude, JinlinAppContext
				.getInstance().getCurrentLocation().latitude, 15).execute();
	}

	/**
	 * Stores the zoom through setScreenDensity, which in this class holds the map zoom level that
	 * onResume and onZoomChanged also use.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		this.lastMapLatLng = JinlinAppContext.getInstance().getCurrentLocation();
		JinlinAppContext.getInstance().setScreenDensity(this.baiduMap.getMapStatus().zoom);

		JinlinAppContext.getInstance().setSavedValue(this.currentAddress);

	}

	/**
	 * After onActivityResult moved the map, only the flag is reset and the saved location is not
	 * applied.
	 */
	@Override
	protected void onResume() {
		if (skipResume) {
			skipResume = false;
			super.onResume();
			return;
		}

		this.currentAddress = JinlinAppContext.getInstance().getSavedValue();
		LatLng newLocation = JinlinAppContext.getInstance().getCurrentLocation();
		if (this.firstResume) {
			if (newLocation != null) {
				super.centerMapAt(newLocation, JinlinAppContext.getInstance().getScreenDensity());
				this.registerMyInfoReceiver();
			}
			this.firstResume = false;
		} else {
			// Re-centers when the stored location has moved more than 100 metres since pause or
			// the stored zoom differs from the map's; for example 150 m re-centers, while 50 m at
			// the same zoom leaves the map as it is.
			if (newLocation != null && this.lastMapLatLng != null) {
				double dis = DistanceUtil.getDistance(newLocation, this.lastMapLatLng);

				if (dis > 100 || JinlinAppContext.getInstance().getScreenDensity() != this.baiduMap.getMapStatus().zoom) {
					super.centerMapAt(newLocation, JinlinAppContext.getInstance().getScreenDensity());
				}
			}
		}

		super.onResume();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Unregistering a receiver that is not registered throws, so the error is ignored to let
		// destroy finish.
		try {
			unregisterReceiver(newMessageReceiver);
		} catch (Exception e) {

		}
	}

	/**
	 * Called by the base class after a reverse geocode succeeds; the location is uploaded only on
	 * first launch and remembered so onRefresh can resend it.
	 */
	@Override
	public void onLocationPicked(String address, String city, String district, String province, LatLng latLng) {

		this.currentAddress = address;

		if (latLng != null && JinlinAppContext.getInstance().isFirstLaunch()) {
			lastLatLng = latLng;
			lastAddress = address;
			new LocationUploadTask(this, this, String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), address).execute();

			JinlinAppContext.getInstance().setFirstLaunch(false);
		}

		refreshPending = false;
	}

	/**
	 * Runs when a pan finishes; storing the center first matters because registerMyInfoReceiver
	 * reads the shared location for the fetch.
	 */
	@Override
	public void onCenterChanged(LatLng latLng) {

		selectedLatLng = latLng;

		JinlinAppContext.getInstance().setCurrentLocation(latLng);

		listMapLayout.manualStartRefresh();
		registerMyInfoReceiver();
	}

	@Override
	public void onZoomChanged(float zoom) {
		// Stored so onPause and onResume can restore the same zoom level.
		JinlinAppContext.getInstance().setScreenDensity(zoom);
		mapCoverView.setCurrentMapLevel(zoom);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (resultCode) {
		case RESULT_OK:
			// A result for request 400 must carry "longitude" and "latitude" extras; centering at
			// zoom 15 ends in onMapStatusChangeFinish, which reports the center and fetches for
			// it.
			if (requestCode == 400) {
				Bundle d = data.getExtras();

				double lng = d.getDouble("longitude");
				double lat = d.getDouble("latitude");

				LatLng center = new LatLng(lat, lng);

				skipResume = true;

				super.centerMap(center);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Order matters: entity rows are added before the footer or loading row so that row stays
	 * last, then the adapter is told once.
	 */
	final void updateEntities(List<JinlinEntities> entities, boolean append) {

		showEntities(entities, append);
		updateFootItem(footItem);
		this.adapter.notifyDataSetChanged();

		if (scrollToTopOnLoad) {
			listView.setSelection(2);
			scrollToTopOnLoad = !scrollToTopOnLoad;
		}

	}

	/**
	 * A replace (append false) clears everything and re-adds the two header rows; an append keeps
	 * existing rows and only drops the loading row.
	 */
	public void showEntities(List<JinlinEntities> entities, boolean append) {
		hideLoadingItem();
		if (append == false) {
			this.adapter.removeAllItems();
			registerMessageReceiver();
		}

		if (entities != null && entities.size() > 0) {
			for (JinlinEntities entity : entities) {
				NBJinlinItem item = new NBJinlinItem();
				item.setJinlinEntities(entity);
				item.setOnClickListener(this);
				this.adapter.addItem(item);
			}
		}
	}

	/**
	 * Notifies the adapter itself, because the loading row can be added outside updateEntities.
	 */
	private void showLoadingItem() {

		loadingItem = new NBJinlinLoadingItem();
		this.adapter.addItem(loadingItem);

		this.adapter.notifyDataSetChanged();
	}

	private void hideLoadingItem() {
		if (loadingItem != null) {
			this.adapter.removeItem(loadingItem);
			loadingItem = null;
		}
	}

	/**
	 * Shows the empty state: the two header rows, a no-person row, then a footer or loading row
	 * chosen by nextPageKey.
	 */
	public void initViews() {

		adapter.removeAllItems();
		registerMessageReceiver();
		NBJinlinNoPersonItem item = new NBJinlinNoPersonItem();
		adapter.addItem(item);
		this.footItem = null;
		updateFootItem((NBJinlinFootItem) null);
		adapter.notifyDataSetChanged();

	}

	/**
	 * Adds the two header rows; the address row copies currentAddress at build time, so a later
	 * address change shows only after the next rebuild.
	 */
	public void registerMessageReceiver() {

		NBJinlinEmptyItem item = new NBJinlinEmptyItem();
		this.adapter.addItem(item);

		// add the user's address item
		addressItem = new NBAddressItem();
		addressItem.setAddress(currentAddress);
		this.adapter.addItem(addressItem);

	}

	/**
	 * Empty nextPageKey appends a footer whose tap loads again; otherwise it appends a loading row
	 * that the next showEntities removes.
	 */
	public void updateFootItem(NBJinlinFootItem item) {

		if (TextUtils.isEmpty(nextPageKey)) {
			NBJinlinFootItem newitem = new NBJinlinFootItem();

			this.adapter.addItem(newitem);
		} else {
			showLoadingItem();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Header and loading rows match neither branch and are ignored.
		NBListViewItem o = (NBListViewItem) this.adapter.getItem(position);
		if (o instanceof NBJinlinFootItem) {
			MobclickAgent.onEvent(this, "JinlinActivityWanderClick");
			// Delays the load by 400 ms after a footer tap.
			handler.postDelayed(new JinlinLoadRunnable(this), 400);
		} else if (o instanceof NBJinlinItem) {

			MobclickAgent.onEvent(this, "jinlinItemClick");
			DetailedInformationActivity.start(this, ((NBJinlinItem) o).getJinlinEntities(), false,
					"近邻");

		}

	}

	/**
	 * Pull-to-refresh always refetches the first page; if the previous refresh has seen no
	 * location pick since, the first-launch location is uploaded again first.
	 */
	@Override
	public void onRefresh() {

		if (refreshPending && lastLatLng != null) {
			new LocationUploadTask(this, this, String.valueOf(lastLatLng.latitude), String.valueOf(lastLatLng.longitude), lastAddress).execute();
		}

		refreshPending = true;
		registerMyInfoReceiver();

	}

	@Override
	public void onJinlinIwantClick(NBJinlinItem item) {
		MobclickAgent.onEvent(this, "jinlinIwantClick");
		DetailedInformationActivity.start(this, item.getJinlinEntities(), false,
				"近邻");

	}

	@Override
	void initTitleBarLayout() {
		setContentView(R.layout.nb_jinlin_activity);
	}

	/**
	 * A double tap jumps to position 2, the first row after the two headers.
	 */
	@Override
	protected void onTopLeftToggled(boolean isSingleTap) {
		super.onTopLeftToggled(isSingleTap);
		if (isSingleTap) {
			listView.smoothScrollToPosition(-1);
		} else {
			listView.setSelection(2);
		}
	}

	/**
	 * The intent must carry a "userEntity" extra; every entity row whose username matches is
	 * replaced at the same index, so the row keeps its place in the list.
	 */
	@Override
	void handleIntent(Intent intent) {
		JinlinUserEntity newJinlinAct = (JinlinUserEntity) intent.getExtras().getSerializable("userEntity");
		if (adapter != null && adapter.getListItems() != null) {
			List<NBListViewItem> myList = adapter.getListItems();
			if (myList.size() > 0) {
				for (int i = 0; i < myList.size(); i++) {
					if (myList.get(i) instanceof NBJinlinItem && ((NBJinlinItem) myList.get(i)).getJinlinEntities().getUsername()
							.equals(newJinlinAct.getUserName())) {
						adapter.removeItem(i);
						NBJinlinItem item = new NBJinlinItem();
						item.setJinlinEntities(JinlinEntities.fromJinlinUserEntity(newJinlinAct));
						adapter.addItem(i, item);
						item.setOnClickListener(this);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}

	}

	@Override
	void handleViewClick(View v) {

	}

}
