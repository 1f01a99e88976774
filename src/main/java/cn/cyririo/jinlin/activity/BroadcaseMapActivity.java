/*
 * Broadcast map tab: a map view stacked with a list of nearby broadcasts. The list is first filled
 * from the on-disk cache. It is then reloaded through BroadcastListTask whenever the map centre
 * changes, the user pulls down or a REFRESH_LIST update arrives; loading further pages uses
 * nextPageKey. Every full load rebuilds the adapter as an empty item, an address header, the
 * broadcast rows and then either a foot item or a loading row. Location, zoom and the picked
 * address are stored in JinlinAppContext on pause, and onResume uses them to decide whether to
 * re-centre.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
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
import cn.cyririo.jinlin.baselistviewitem.NBBroadCastMapItem;
import cn.cyririo.jinlin.baselistviewitem.NBBroadcastMapFootItem;
import cn.cyririo.jinlin.baselistviewitem.NBBroadcastMapNoBroadcastItem;
import cn.cyririo.jinlin.baselistviewitem.NBJinlinEmptyItem;
import cn.cyririo.jinlin.baselistviewitem.NBJinlinLoadingItem;
import cn.cyririo.jinlin.domain.BroadcastJsonCacheEntity;
import cn.cyririo.jinlin.domain.BroadcastJsonCacheResponse;
import cn.cyririo.jinlin.domain.BroadcastUpdateAction.Action;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.widget.CustomProgress;
import cn.cyririo.jinlin.widget.MapCoverView;
import cn.cyririo.jinlin.widget.NBListView;
import cn.cyririo.jinlin.widget.NBListViewMapViewLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

//广播地图
public class BroadcaseMapActivity extends JinlinBaiduMapActivity implements  SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, PositionPickCallback, MapStatusListener{

	private static final String TAG = TitleBarFragment.class.getSimpleName();

    LatLng currentLatLng;
    /**
     * Paging token for the next load. Empty means there are no more pages, which makes addFootItem
     * show the foot item instead of a loading row.
     */
    String nextPageKey;
    long lastTimestamp;
    CustomProgress progressDialog2;
    private String address;
    private MapBroadcastReceiver updateReceiver;
    NBListViewMapViewLayout listMapLayout;
    
    private NBListView listView;
    private NBBaseAdapter adapter;
    boolean firstLoad = true;
    private LatLng lastLatLng = null;
    /**
     * True until the first onResume, which centres the map, starts a load and then clears it. It
     * is cleared earlier when the screen is opened with push enabled.
     */
    private boolean mapLoaded = true;//地图是否被加载过
    private boolean mapVisible = true;
    private boolean refreshing = false;//是否在刷新中
    /**
     * Set by onActivityResult so that the onResume which follows keeps the position just centred
     * instead of re-centring.
     */
    private boolean skipNextResume = false;
    Handler handler = new Handler();
    private boolean loadingVisible = false;
    private NBJinlinLoadingItem loadingItem = null;
    private NBBroadcastMapFootItem footItem = null;
	/**
	 * When set, the next onBroadcastsLoaded scrolls to the first broadcast row and clears the
	 * flag.
	 */
	boolean scrollToTopPending = false;
    private NBAddressItem addressItem;//listview头部
    MapCoverView mapCoverView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews2();
		//update receiver
		registerUpdateReceiver();
		updateTabState(ActivityType.BroadcastActivityType);
		setSwipeGestureEnabled(false);
	}
	private void registerUpdateReceiver() {
		updateReceiver = new MapBroadcastReceiver(this);
		IntentFilter intentFilter = new IntentFilter("action_broadcast_updated");
		registerReceiver(updateReceiver, intentFilter);
	}
	
	private void initViews2(){
		listMapLayout = (NBListViewMapViewLayout) findViewById(R.id.nb_broadcastmap_listmap_layout);
		listMapLayout.addMapView(getMapView());
		listView = listMapLayout.getListView();
		adapter = new NBBaseAdapter(this);
		//set broadcast cache list to adapter
		onBroadcastsLoaded(buildBroadcastList(), false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		//滑动监听
		listMapLayout.setOnRefreshListener(this);
		listView.setOnLastItemVisibleListener(new MapLastItemListener(this));
		mapCoverView = listMapLayout.getMapCoverView();
		mapCoverView.setmLoadPointListener(new MapLoadPointListener(this));
		mapCoverView.setClickLocationButtonListener(new MapRefreshClickListener(this));
		mapCoverView.setClickSearchViewListener(new GeoSearchClickListener(this));
		// With push enabled, location is enabled with a different second argument and mapLoaded is
		// cleared, so the first onResume skips its own centring and load. The flag is reset so
		// this applies only once.
		if(JinlinAppContext.getInstance().pushEnabled){
			enableLocation(true,true);
			JinlinAppContext.getInstance().setPushEnabled(false);
			mapLoaded = false;
		}else{
			enableLocation(true,false);
		}
		setAddressListener(this);
		setMapStatusListener(this);
		// Gives the cover view the starting zoom; onZoomChanged keeps it in sync afterwards.
		mapCoverView.setCurrentMapLevel(baiduMap.getMapStatus().zoom);
		mapCoverView.setListener(new MapZoomListener(this));
	}
	//从缓存中读取广播列表
	private List<JinlinBroadcast> buildBroadcastList(){
		List<JinlinBroadcast> cacheList = new ArrayList<JinlinBroadcast>();
		// The cache index holds entities carrying UUIDs. Each broadcast is stored separately under
		// its UUID key, so every row costs a second cache read.
		if(getCachedResponse() != null){
			List<BroadcastJsonCacheEntity> entities = getCachedResponse().getCacheEntities();
			if(entities != null && entities.size() > 0){
				for (BroadcastJsonCacheEntity broadcastJsonCacheEntity : entities) {
					cacheList.add(getBroadcastFromCache(broadcastJsonCacheEntity.getUuid()));
				}
			}
		}
		return cacheList;
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(resultCode){
			case Activity.RESULT_OK:
				// Request code 400 returns a longitude and latitude and the map centres there.
				// onActivityResult runs before onResume, so skipNextResume stops that onResume
				// from moving the map again.
				if(requestCode == 400){
					Bundle bundle = data.getExtras();
					Double longitude = bundle.getDouble("longitude");
					Double latitude = bundle.getDouble("latitude");
					LatLng oldLatLng = new LatLng(latitude, longitude);
					skipNextResume = true;
					super.centerMap(oldLatLng);
				}
			break;
			default:
				break;
		}
	}
	protected void onPause() {
		super.onPause();
		// A snapshot for the next onResume to compare against. The zoom level is stored through
		// setScreenDensity and read back with getScreenDensity.
		lastLatLng  = JinlinAppContext.getInstance().getCurrentLocation();
		//记录地图缩放级别和当前地址
		JinlinAppContext.getInstance().setScreenDensity(baiduMap.getMapStatus().zoom);
		JinlinAppContext.getInstance().setSavedValue(address);
	}
	
	@Override
	protected void onResume() {
		JinlinAppContext.getInstance().setSoundEnabled(true);
		if(skipNextResume){
			skipNextResume = false;
			super.onResume();
			return;
		}
		address = JinlinAppContext.getInstance().getSavedValue();//重置最后一次放置的地址
		LatLng newLatlng = JinlinAppContext.getInstance().getCurrentLocation();
		//地图是否被加载过
		if(mapLoaded){//第一次进入就定位
			if (newLatlng!=null) {
				super.centerMapAt(newLatlng,JinlinAppContext.getInstance().getScreenDensity());
				initViews();
			}
			mapLoaded = false;
		}else{//位置移动超过100米或缩放级别改变时重新定位
			// If the current location is 150 m from lastLatLng, or the saved zoom differs from the
			// map's zoom, the map re-centres; a 60 m move at the same zoom leaves it alone. No
			// list load is started on this path.
			if(newLatlng!=null && lastLatLng!=null && (DistanceUtil.getDistance(newLatlng, lastLatLng) > 100 ||JinlinAppContext.getInstance().getScreenDensity() != baiduMap.getMapStatus().zoom)){
				super.centerMapAt(newLatlng, JinlinAppContext.getInstance().getScreenDensity());
			}	
		}
		// Marks the map side of the top-left toggle as selected.
		topLeftButton.setChecked(true);
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(updateReceiver);
	}

	/////////////////////////////
	///百度地图监听
	////////////////////////////
	
	/**
	 * 地图中心改变监听
	 * @param latlng
	 */
	@Override
	public void onCenterChanged(LatLng latlng) {	
		// Every centre change stores the location globally, shows the refresh indicator and
		// reloads the list for the new position.
		currentLatLng = latlng;
    	JinlinAppContext.getInstance().setCurrentLocation(latlng);
    	JinlinAppContext.getInstance().setCurrentLocation(latlng);
    	listMapLayout.manualStartRefresh();
		initViews();
	}
	@Override
	public void onZoomChanged(float currentLevel) {
		// Stored so that onPause and onResume restore this zoom level.
		JinlinAppContext.getInstance().setScreenDensity(currentLevel);
		mapCoverView.setCurrentMapLevel(currentLevel);		
	}

	@Override
public void onLocationPicked(String address, String locality, String directionAdress,String DescriptionAdress, LatLng latLng) {
		this.address = address;
	}
    //////////////////////
    //数据请求返回
    ///////////////////////

    /**
     * broadcasts loaded callback method
     * @param broadcastList
     * @param loadMore
     */
     final void onBroadcastsLoaded(List<JinlinBroadcast> broadcastList, boolean loadMore){
		populateList(broadcastList, loadMore);// broadcast info
		addFootItem(footItem);
       	adapter.notifyDataSetChanged();
       	if(scrollToTopPending){
       		// Position 2 skips the empty item at 0 and the address item at 1, landing on the first
       		// broadcast.
       		listView.setSelection(2);
       		scrollToTopPending = !scrollToTopPending;
       	}
	}
    /**
     * set broadcasts list values to list view
     * @param broadcastList
     */
    public void populateList(List<JinlinBroadcast> broadcastList, boolean loadMore){
    	//先删除加载item
    	removeLoadingItem();
    	// A first-page load replaces everything; a load-more only appends, after the loading row
    	// has been removed.
    	if(!loadMore){
    		adapter.removeAllItems();
        	addEmptyAndAddress();
    	}
		if(broadcastList != null && broadcastList.size() > 0){
			for (JinlinBroadcast broadcast : broadcastList) {
				NBBroadCastMapItem mapItem = new NBBroadCastMapItem();
				mapItem.setmJinlinBroadcast(broadcast);
				adapter.addItem(mapItem);
			}
		}
    }
	private void removeLoadingItem() {
		if(loadingItem != null){
			adapter.removeItem(loadingItem);
			loadingItem = null;
		}
	}
	private void addLoadingItem() {
		// Kept in a field so removeLoadingItem can drop exactly this row when the next page
		// arrives.
		loadingItem = new NBJinlinLoadingItem();
		adapter.addItem(loadingItem);
		adapter.notifyDataSetChanged();
	}
	//列表中只显示无广播提示
	public void registerMyInfoReceiver() {
		// Leaves only the header items and a no-broadcast notice. addFootItem then adds a foot
		// item or a loading row, depending on nextPageKey.
		adapter.removeAllItems();//清空adapter
		addEmptyAndAddress();
		NBBroadcastMapNoBroadcastItem item = new NBBroadcastMapNoBroadcastItem();
		adapter.addItem(item);
		footItem = null;//尾部空项取消
		addFootItem(footItem);
		adapter.notifyDataSetChanged();
	}
	public void addEmptyAndAddress() {
		NBJinlinEmptyItem emptyItem = new NBJinlinEmptyItem();
		adapter.addItem(emptyItem);
		addressItem = new NBAddressItem();
		addressItem.setAddress(address);
		adapter.addItem(addressItem);
	}
	//添加尾部项或加载中项
	public void addFootItem(NBBroadcastMapFootItem item) {
		//判断是否还有更多
		if(TextUtils.isEmpty(nextPageKey)){
			NBBroadcastMapFootItem footItem = new NBBroadcastMapFootItem();
			adapter.addItem(footItem);
		}else{
			addLoadingItem();
		}
	}
	
    //////////////////
    // 异步加载广播列表
	//////////////////
    protected void initViews() {
    	MobclickAgent.onEvent(this, "BroadcastMapPullDown");
    	// A fresh load passes true, a null page key and direction "down", reading the position
    	// from JinlinAppContext at call time.
    	new BroadcastListTask(this,true,null,     //初始化的时候nextPageKey=null
    			               JinlinAppContext.getInstance().getCurrentLocation().longitude,  //地址位置信息
    			               JinlinAppContext.getInstance().getCurrentLocation().latitude,
    			               "down"
    			               ).execute();
    }
    //加载更多
	protected void registerMessageReceiver() {
		MobclickAgent.onEvent(this, "BroadcastMapPullUp");
 		// The load-more counterpart passes false, the current nextPageKey and direction "up".
 		new BroadcastListTask(this, false, nextPageKey,
 				JinlinAppContext.getInstance().getCurrentLocation().longitude,  //地址位置信息
	               JinlinAppContext.getInstance().getCurrentLocation().latitude,
				"up").execute();
	}
    
    //list view item click listener
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NBListViewItem nbListViewItem = (NBListViewItem) adapter.getItem(position);
		if(nbListViewItem instanceof NBBroadcastMapFootItem)
		{
			MobclickAgent.onEvent(this, "BroadcastMapWanderClick");
			// The foot item opens nothing itself; it runs MapLoadRunnable after a 400 ms delay.
			handler.postDelayed(new MapLoadRunnable(this), 400);
		}else if(nbListViewItem instanceof NBBroadCastMapItem){
			MobclickAgent.onEvent(this, "broadcastMapItemClick");
			JinlinBroadcast broadcast = ((NBBroadCastMapItem)nbListViewItem).getmJinlinBroadcast();
			// Broadcast rows open the detail screen by UUID.
			NBBroadcastDetailActivity.start(this, broadcast.getUuid(), 1);
		}
	}
	
   /**SwipeRefreshLayout.OnRefreshListener**/
    @Override
    public void onRefresh() {
    	initViews();
    }
    
    //获取广播缓存列表
    public static BroadcastJsonCacheResponse getCachedResponse(){
    	// Reads the index that cacheBroadcastList writes under the same key; buildBroadcastList
    	// treats a null result as an empty cache.
    	return JinlinAppContext.getInstance().getCacheManager().loadFromCache("broadcast_list_index", BroadcastJsonCacheResponse.class);
    }
    
    public static void cacheBroadcastList(List<BroadcastJsonCacheEntity> broadcastList){
    	BroadcastJsonCacheResponse response = new BroadcastJsonCacheResponse();
    	response.setCacheEntities(broadcastList);
    	JinlinAppContext.getInstance().getCacheManager().saveToCache(response, "broadcast_list_index");
    }
    
    //缓存广播数据
    public void cacheBroadcast(JinlinBroadcast broadcast,String key){
    	JinlinAppContext.getInstance().getCacheManager().saveToCache(broadcast, key);
    }
    //从缓存中获取广播
    public JinlinBroadcast getBroadcastFromCache(String key){
    	return JinlinAppContext.getInstance().getCacheManager().loadFromCache(key, JinlinBroadcast.class);
    }

    //设置布局
	@Override
	void initTitleBarLayout() {
		setContentView(R.layout.nb_broadcastmap_activity);
	}
	@Override
	protected void onTopLeftToggled(boolean checked) {
		super.onTopLeftToggled(checked);
		if(checked){
			// Checked switches to the map activity and unchecked to the overview, both through
			// TabBaseActivity.
			TabBaseActivity.startBroadcastMapActivity(this);
		}else{
			TabBaseActivity.startBroadcastOverviewActivity(this);
		}
	}
	@Override
	void handleViewClick(View view) {

	}
	
	@Override
	void handleIntent(Intent intent) {
	}
	
	/**
	 * Handlers for broadcast update
	 * @param intent
	 */
	void handleBroadcastUpdate(Intent intent){
		//get action
		Action action = (Action)intent.getSerializableExtra("action");
		if(action != null){
			switch(action){
			// Any refresh request reloads the first page for the current location.
			case REFRESH_LIST:{
				//refresh the list
				initViews();
				break;
			}
			case DELETE_BROADCAST:{
				JinlinBroadcast broadcast = (JinlinBroadcast)intent.getSerializableExtra("result_data");
				if(broadcast != null && adapter !=null && adapter.getListItems() != null && adapter.getListItems().size() > 0){
					//remove 
					List<NBListViewItem> itemList = adapter.getListItems();
					// Matches by UUID while ignoring case. Breaking after the removal by index
					// stops the loop from continuing over the shortened list.
					for (int i=0; i < itemList.size(); i++) {
						NBListViewItem nbListViewItem = itemList.get(i);
						if(nbListViewItem instanceof NBBroadCastMapItem){
							JinlinBroadcast broadcastInfo = ((NBBroadCastMapItem) nbListViewItem).getmJinlinBroadcast();
							if (broadcastInfo.getUuid().equalsIgnoreCase(broadcast.getUuid())) {
								adapter.removeItem(i);
								adapter.notifyDataSetChanged();
								break;
							}
						}
					}
				}
				break;
			}
			case UPDATE_BROADCAST:{
				JinlinBroadcast broadcast = (JinlinBroadcast)intent.getSerializableExtra("result_data");
				if(broadcast != null){
				}
				break;
			}
			default:
				break;
			}
		}
	}
}
