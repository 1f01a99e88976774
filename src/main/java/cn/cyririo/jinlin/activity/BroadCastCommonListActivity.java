/*
 * Abstract list screen for broadcasts inside a swipe-refresh container. onCreate builds the list
 * from the subclass's adapter. It then listens for "action_broadcast_updated" intents and applies
 * delete or replace actions to dataList, matching broadcasts by UUID while ignoring case.
 * Subclasses supply the adapter, initViews and the loading hooks. The receiver lives from onCreate
 * to onDestroy.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import cn.cyririo.jinlin.adapter.ObjectListAdapter;
import cn.cyririo.jinlin.baselistviewitem.NBJinlinLoadingItemLayout;
import cn.cyririo.jinlin.domain.BroadcastUpdateAction.Action;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.widget.CommonSwipeLayout;

import com.cyririo.jinlin.R;

import java.util.LinkedList;
import java.util.List;

public abstract class BroadCastCommonListActivity extends CustomTitleBarActivity {
	
	//list container
	protected CommonSwipeLayout swipeLayout;
	
	//adapter
	protected ObjectListAdapter<Object> adapter;
	protected List<Object> dataList;
	
	//receiver
	private BroadcastUpdateReceiver updateReceiver;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		swipeLayout=(CommonSwipeLayout) findViewById(R.id.common_swipe_layout);
		swipeLayout.setOnRefreshListener(new BroadcastRefreshListener(this));
		dataList = new LinkedList<Object>();
		// dataList is passed to createAdapter; any items the adapter already holds are then copied
		// into it.
		adapter = createAdapter(this,0,dataList);
		if(adapter.getItems()!=null){
			dataList.addAll(adapter.getItems());
		}
		// On older ListView versions, a footer can only be added later if one was present when
		// setAdapter ran. A temporary loading footer is therefore attached around setAdapter and
		// removed straight after.
		NBJinlinLoadingItemLayout loadingLayout = new NBJinlinLoadingItemLayout(this);
		swipeLayout.getListView().addFooterView(loadingLayout);
		swipeLayout.setAdapter(adapter);
		swipeLayout.getListView().removeFooterView(loadingLayout);
		initViews();
		//update receiver
		updateReceiver = new BroadcastUpdateReceiver(this);
		IntentFilter intentFilter = new IntentFilter("action_broadcast_updated");
		registerReceiver(updateReceiver, intentFilter);
	}
	protected abstract void onComplete2();

	protected abstract ObjectListAdapter createAdapter(Context activity,int type,List<Object> dataList);

	@Override
	protected int getLayoutId() {
		return R.layout.broadcast_common_list;
		
	}
	protected abstract void loadMore();
	protected abstract void initViews();
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(updateReceiver);
	}
	/**
	 * handler broadcast update
	 * @param intent
	 */
	void handleBroadcastUpdate(Intent intent){
		//get action
		Action action = (Action)intent.getSerializableExtra("action");
		if(action != null){
			switch(action){
			case DELETE_BROADCAST:{
				JinlinBroadcast broadcast = (JinlinBroadcast)intent.getSerializableExtra("result_data");
				if(broadcast != null){
					//remove 
					for (Object toRemove : dataList) {
						if(toRemove instanceof JinlinBroadcast){
							if (((JinlinBroadcast)toRemove).getUuid().equalsIgnoreCase(broadcast.getUuid())) {
								dataList.remove(toRemove);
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
					//replace old broadcast with the new one
					for (int i=0; i < dataList.size(); i++) {
						Object currentObject = dataList.get(i);
						if(currentObject instanceof JinlinBroadcast){
							if (((JinlinBroadcast)currentObject).getUuid().equalsIgnoreCase(broadcast.getUuid())) {
								//modify with the new data
								dataList.set(i, broadcast);
								//notify adapter
								adapter.notifyDataSetChanged();
								break;
							}
						}
					}
				}
				break;
			}
			default:
				break;
			}
		}
	}
}
