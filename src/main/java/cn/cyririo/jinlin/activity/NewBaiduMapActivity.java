/*
 * Lets the user pick a home community on a map: a list sits beside the map, a point is
 * reverse-geocoded into an address, and communities found for that point are shown for single
 * selection. setAddressListener(this) routes picked places to onPlacePicked, which updates the
 * address row and, for a recognised place, starts SpecifyCommunityTask with this activity as
 * listener. refreshList rebuilds all rows from a community list. Tapping a community makes it the
 * only selected one and records its nick in selectedNick, and the footer row opens community
 * creation. A search result (request 400) recentres the map, while request 100 is forwarded to the
 * caller.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import cn.cyririo.jinlin.baselistview.NBBaseAdapter;
import cn.cyririo.jinlin.baselistview.NBListViewItem;
import cn.cyririo.jinlin.baselistviewitem.NBAddressItem;
import cn.cyririo.jinlin.baselistviewitem.NBChooseHomeEmptyItem;
import cn.cyririo.jinlin.baselistviewitem.NBChooseHomeFootItem;
import cn.cyririo.jinlin.baselistviewitem.NBChooseHomeItem;
import cn.cyririo.jinlin.baselistviewitem.NBChooseHomeNoHouseItem;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.SpecifyCommunityEntity;
import cn.cyririo.jinlin.widget.MapCoverView;
import cn.cyririo.jinlin.widget.NBListViewMapViewLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.cyririo.jinlin.R;

import java.util.List;

public class NewBaiduMapActivity extends SuperBaiduMapActivity implements AdapterView.OnItemClickListener,LocationPickListener, ProgressListener{
	ListView listView;
	private String address2;
	private String city;
	private String district;
	LatLng selectedLatLng;
	NBAddressItem addressItem;
	NBListViewMapViewLayout listMapLayout;
	Button saveButton;
	private MapCoverView mapCoverView;
	private static final String TAG3 = NewBaiduMapActivity.class.getSimpleName();
	private NBBaseAdapter adapter;
	String selectedNick;
	NBChooseHomeFootItem footItem;
	
	/**
	 * The context is cast to Activity, so callers must pass an Activity. Request code 700
	 * identifies this screen's result.
	 */
	public static void start(Context context){
		Intent intent = new Intent(context,NewBaiduMapActivity.class);
		((Activity)context).startActivityForResult(intent,700);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}
	private void initViews(){
		listMapLayout = (NBListViewMapViewLayout) findViewById(R.id.nb_listmap_layout);
		listMapLayout.addMapView(this.getMapView());
		listView = listMapLayout.getListView();
		adapter = new NBBaseAdapter(this);
		// Fills the list before the adapter is attached. With null goods and nohouse true it holds
		// only the spacer, address and footer rows.
		refreshList(null,true);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		mapCoverView = listMapLayout.getMapCoverView();
		mapCoverView.setmLoadPointListener(new NewMapLoadPointListener(this));
		mapCoverView.setClickLocationButtonListener(new LocateClickListener(this));
		mapCoverView.setClickSearchViewListener(new NewMapGeoSearchClickListener(this));
		startLocation(true, true);
		setAddressListener(this);
		this.setStatusListener(this);
		// Seeds the cover view with the map's current zoom; onProgress updates it afterwards.
		mapCoverView.setCurrentMapLevel(baiduMap.getMapStatus().zoom);
		mapCoverView.setListener(new MapZoomLevelListener(this));
	}
	@Override
	protected int getLayoutId() {
		return R.layout.baidumap_activity;
	}
	@Override
	protected void setupTitleBar() {
		this.setBackString("取消");
		this.setTitleString(this.getResources().getString(R.string.welcome_home));
		this.setShowBack(true);
		this.setShowBackIcon(false);
		saveButton = new Button(this);
		saveButton.setText("保存");
		saveButton.setOnClickListener(new SaveLocationClickListener(this));
		setRightButton(saveButton);
		saveButton.setEnabled(true);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled; any other result code is ignored.
		switch (resultCode) {
		case RESULT_OK:
			// Request 400 returns coordinates. The map moves there, and a reverse geocode is
			// requested for the new point.
			if(requestCode == 400){
				Bundle b = data.getExtras();
				Double longitude = b.getDouble("longitude");
				Double latitude = b.getDouble("latitude");
				LatLng point = new LatLng(latitude,longitude);
				if(geoCoder == null){
					Log.e(TAG3,"mGeoCoder not Initialization");
					return;
				}
				moveTo(point);
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
				.location(point));
			}
			// Request 100 passes its data string back to this activity's caller, wrapped in a new
			// intent, and then closes the picker.
			if(requestCode == 100){
				Intent i = new Intent(this,PersonalActivity.class);
				i.putExtra("data", data.getStringExtra("data"));
				setResult(RESULT_OK, i);
				finish();
			}
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is the adapter position, so the spacer and address rows take positions 0 and 1
		// ahead of any community rows.
		NBListViewItem item = (NBListViewItem) adapter.getItem(arg2);
		if(item instanceof NBChooseHomeFootItem){
			CreateCommunityActivity.start((Context) this);
		}
		// Selection is exclusive: every community row is cleared before the tapped one is marked,
		// then the list redraws.
		if(item instanceof NBChooseHomeItem){
			saveButton.setEnabled(true);
			for(NBListViewItem it : adapter.getListItems()){
				if(it instanceof NBChooseHomeItem){
					((NBChooseHomeItem)it).getEntity().setSelect(false);
				}
			}
			((NBChooseHomeItem)item).getEntity().setSelect(true);
			selectedNick = (((NBChooseHomeItem)item).getEntity().getNick());
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * Rows are always rebuilt in this order: spacer, address, then either the communities or, when
	 * goods is null and nohouse is false, a no-house row, and finally the footer. nohouse matters
	 * only when goods is null.
	 */
	void refreshList(List<SpecifyCommunityEntity> goods,Boolean nohouse){
		adapter.removeAllItems();
		NBChooseHomeEmptyItem c = new NBChooseHomeEmptyItem();
		adapter.addItem(c);
		addressItem = new NBAddressItem();
		addressItem.setAddress(address2);
		adapter.addItem(addressItem);
		String communityNick = "";
		// The user's current community nick, if there is one, decides which result is preselected
		// below.
		if(JinlinUserEntity.getMe().getCommunity() != null && !TextUtils.isEmpty(JinlinUserEntity.getMe().getCommunity().getCommunityNick())){
			communityNick = JinlinUserEntity.getMe().getCommunity().getCommunityNick();
		}
		if(goods != null){
			for(int i=0 ; i<goods.size();i++){
				NBChooseHomeItem item = new NBChooseHomeItem();
				// Without a current community, the first result is preselected and becomes
				// selectedNick. Otherwise each result whose nick equals the current one is marked,
				// and selectedNick is left as it was. For example, current nick "A" with results
				// [B, A] marks only the second.
				if(TextUtils.isEmpty(communityNick)){
					if(i == 0){
						selectedNick = goods.get(0).getNick();
						goods.get(0).setSelect(true);
					}
				}else{
					if(communityNick.equals((goods.get(i).getNick()))){
						goods.get(i).setSelect(true);
					}
				}
				item.setEntity(goods.get(i));
				adapter.addItem(item);
			}
		}else{
			if(!nohouse){
				NBChooseHomeNoHouseItem nhh = new NBChooseHomeNoHouseItem();
				adapter.addItem(nhh);
			}
		}
		
		footItem = new NBChooseHomeFootItem();
		adapter.addItem(footItem);
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onPlacePicked(String location, String city, String district,String province, LatLng latLng) {
		// A non-null mapCoverView also guarantees that addressItem exists, since initViews creates
		// the address row before assigning the cover view.
		if(mapCoverView == null){
			Log.e(TAG3,"mapCoverView not Initialization");
			return;
		}
		// address2 comes from the geocoded address and feeds the next refreshList. The visible row shows
		// the location argument.
		address2 = address;
		this.city = city;
		this.district = district;
		selectedLatLng = latLng;
		addressItem.setAddress(location);
		adapter.notifyDataSetChanged();
		// The community search is skipped when the location is the geocoder's fixed message for an
		// unmarked spot. The coordinates are passed to the task as strings.
		if(!location.equals("当前位置未被百度地图标识")){
			 new SpecifyCommunityTask(this,this, String.valueOf(latLng.latitude), String.valueOf(latLng.longitude)).execute();
		}
		
	}
	@Override
	public void onComplete2() {
		
	}
	@Override
	public void onProgress(float mapZoomLevel){
		mapCoverView.setCurrentMapLevel(mapZoomLevel);
	}

}
