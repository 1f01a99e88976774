/*
 * Searches points of interest near a location that the caller passes in, and shows them in a paged
 * list with a loading footer. The text watcher, back-press listener and load-more listener each
 * receive this activity. The package-visible fields searchKeyword, currentPage and isRefreshing
 * are not written by any code here except onGetPoiResult. Results reach onGetPoiResult, which
 * clears the list on a refresh, appends new points, records the page and updates the footer.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.cyririo.jinlin.broadcastoverview.NBBroadcastOverListView;
import cn.cyririo.jinlin.widget.BackEditText;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

public class BaiduGeoSearchActivity extends Activity implements OnGetPoiSearchResultListener{
	
	private static final String TAG = BaiduGeoSearchActivity.class.getSimpleName();
	 
	 /**
	  * The context must be an Activity or the cast throws; the result comes back under request
	  * code 400, and REORDER_TO_FRONT reuses an instance already in the task.
	  */
	 public static void start(Context context,Double longitude,Double latitude){
		 Intent newIntent = new Intent(context,BaiduGeoSearchActivity.class);
		 newIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		 newIntent.putExtra("longitude", longitude);
		 newIntent.putExtra("latitude", latitude);
		 Activity ac=(Activity)context;
		 ac.startActivityForResult(newIntent, 400);
	 }

	private NBBroadcastOverListView listView;
	private View footerView;
	private List<Object> poiList;
	private GeoSearchAdapter adapter;
	private BackEditText searchEditText;
	
	
	Double longitude,latitude;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidu_geosearch_activity);
		readLocation();
		initViews();
		initSearch();
		
	}
	
	private void readLocation() {
		// Missing extras read as 0 for both coordinates.
		latitude = this.getIntent().getDoubleExtra("latitude", 0);
		longitude = this.getIntent().getDoubleExtra("longitude", 0);
	}
	
	PoiSearch poiSearch = null;
	
	private void initSearch(){
		// Registers this activity as the receiver of every search result.
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
	}
	
	public void cancleOnClick(View v){
		this.finish();
		overridePendingTransition(R.anim.mapsearch_pop_in,R.anim.mapsearch_pop_out);
	}
	
	private void initViews(){
		
		listView = (NBBroadcastOverListView) findViewById(R.id.listView);
		// The adapter holds this same list, so each change to it below is followed by
		// notifyDataSetChanged.
		poiList = new LinkedList<Object>();
		adapter = new GeoSearchAdapter(this, this, poiList);
		listView.setAdapter(adapter);
		
		searchEditText=(BackEditText) findViewById(R.id.city_search_edittext);
    	searchEditText.setBackPressListener(new GeoSearchBackPressListener(this));
    	searchEditText.addTextChangedListener(new GeoSearchTextWatcher(this));
		
	}
	
	// Shows the loading footer while more results may follow, removes it once a search fails
	private void updateFooter() {
		if(!hasError){
			if(footerView == null){
				footerView = View.inflate(this, R.layout.bottom_loading_layout, null);
				listView.addFooterView(footerView);
			}
		}else{
			listView.removeFooterView(footerView);
			footerView = null;
		}
		// Paging is only armed while a footer is attached, so after a failed search no load-more
		// fires until a later success adds the footer back.
		if(footerView!=null){
			listView.setOnLastItemVisibleListener(new GeoSearchLoadMoreListener(this));
		}else{
			listView.setOnLastItemVisibleListener(null);
		}
	}
	
	String searchKeyword = null ;
	int currentPage = 0;
	boolean isRefreshing = false;
	private boolean hasError = false;
	
	@Override
	public void onGetPoiDetailResult(PoiDetailResult arg0) {
	}

	@Override
	public void onGetPoiResult(PoiResult arg0) {
		Log.e("Poi", "result");
		// A null result or no match empties the list when a refresh is pending, then sets hasError
		// so the footer and load-more are removed. Error codes other than these and NO_ERROR are
		// ignored entirely, leaving the list, flags and footer as they were.
		if(arg0 ==null || arg0.error == ERRORNO.RESULT_NOT_FOUND){
			if(isRefreshing){
				poiList.clear();
				adapter.notifyDataSetChanged();
				isRefreshing = false;
			}
			hasError=true;
			updateFooter();
			return;
		}else if(arg0.error == ERRORNO.NO_ERROR){
			// The page number reported by the result becomes currentPage.
			currentPage = arg0.getCurrentPageNum();
			if(isRefreshing){
				poiList.clear();
				adapter.notifyDataSetChanged();
				// isRefreshing is true inside this branch, so the toggle clears it just as the
				// failure branch does.
				isRefreshing = !isRefreshing;
			}
			hasError = false;
			List<PoiInfo> list = arg0.getAllPoi();
			// An empty page adds nothing but keeps the footer, so the load-more listener stays
			// armed.
			if(list!=null && list.size()>0){
				poiList.addAll(list);
				adapter.notifyDataSetChanged();
			}
			
			updateFooter();
		}
	}

	
	
	@Override
	protected void onPause() {
	  super.onPause();
	  MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
	  super.onResume();
	  MobclickAgent.onResume(this);
	}
	
}
