/*
 * Shows a refreshable list of nearby broadcasts. It is first filled from a disk cache, then
 * reloaded through BroadcastLoadTask using the current location. The cache keeps an index under
 * "broadcast_list_index" and stores each broadcast under its own uuid, so loadCachedBroadcasts
 * reads the index and then every entry it names. List rebuilds done here go through
 * showBroadcasts: broadcast rows are added (after clearing unless appending), then a foot or
 * loading row chosen by lastUuid, then the adapter is notified. An OverviewUpdateReceiver
 * registered in onCreate and unregistered in onDestroy passes "action_broadcast_updated" intents
 * to handleUpdateIntent, which can reload the list or drop a deleted broadcast.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.baselistview.NBBaseAdapter;
import cn.cyririo.jinlin.baselistview.NBListViewItem;
import cn.cyririo.jinlin.baselistviewitem.NBBroadCastDetailContentItem;
import cn.cyririo.jinlin.baselistviewitem.NBBroadCastDetailContentItemLayout;
import cn.cyririo.jinlin.baselistviewitem.NBBroadcastMapFootItem;
import cn.cyririo.jinlin.baselistviewitem.NBBroadcastMapNoBroadcastItem;
import cn.cyririo.jinlin.baselistviewitem.NBJinlinLoadingItem;
import cn.cyririo.jinlin.broadcastoverview.NBBroadcastOverListView;
import cn.cyririo.jinlin.broadcastoverview.NBBroadcastOverListViewLayout;
import cn.cyririo.jinlin.domain.BroadcastJsonCacheEntity;
import cn.cyririo.jinlin.domain.BroadcastJsonCacheResponse;
import cn.cyririo.jinlin.domain.BroadcastUpdateAction;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.domain.broadcast.Page;
import cn.cyririo.jinlin.utils.ToastManager;
import cn.cyririo.jinlin.utils.ViewFormatUtils;
import cn.cyririo.jinlin.widget.CustomProgress;
import cn.cyririo.jinlin.widget.PopupWindowManager;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own pull-to-refresh listener, row click listener, per-row share and location
 * button listener, and share platform callback.
 */
public class BroadcastOverviewActivity extends TabBaseActivity
	implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener,
        	NBBroadCastDetailContentItemLayout.NBBroadCastFourButtonClickListener, PlatformActionListener{
	
	private static final String LOG_TAG = BroadcastOverviewActivity.class.getSimpleName();
	private OverviewUpdateReceiver updateReceiver;
	NBBroadcastOverListViewLayout listLayout;
	NBBroadcastOverListView listView;
	NBBaseAdapter adapter;
	
	/**
	 * Passed to BroadcastLoadTask by the "up" load. While it is empty, addFootItem appends the
	 * foot row instead of a loading row.
	 */
	String lastUuid;
	
	CustomProgress progress;
	ToastManager helper;
	long updateTime = 0;
	boolean firstLoad = true;
    /**
     * The loading row currently in the adapter, or null. removeLoadingItem needs this reference to
     * take the row out before new rows arrive.
     */
    private NBJinlinLoadingItem loadingItem = null;
    private NBBroadcastMapFootItem footItem = null;
    PopupWindowManager sharePopup;
    Handler handler = new Handler();

    public static void start(Context context) {
        Intent starter = new Intent(context, BroadcastOverviewActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so this activity becomes the
        // root of a fresh task and back leaves the app instead of returning to the caller.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeGestureEnabled(false);
        helper = new ToastManager(this);
        // The list is built before the receiver is registered, so an update intent never arrives
        // before the adapter exists.
        initViews3();
        registerUpdateReceiver();
    }

    private void registerUpdateReceiver() {
        updateReceiver=new OverviewUpdateReceiver(this);
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("action_broadcast_updated");
        registerReceiver(updateReceiver, myIntentFilter);
    }

    /**
     * 初始化界面
    */
    private void initViews3(){
        // The layout set in initTitleBarLayout must already be in place for this lookup to find
        // the list layout.
        listLayout = (NBBroadcastOverListViewLayout)findViewById(R.id.nb_broadcastoverlistview_layout);
        listView = listLayout.getListView();
        adapter = new NBBaseAdapter(this);
        // Cached broadcasts are shown immediately with isAppend false, so the screen has content
        // before any network load finishes.
        List<JinlinBroadcast> broadcasts = loadCachedBroadcasts();
        showBroadcasts(broadcasts, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listLayout.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(new LastItemVisibleListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        updateTabState(ActivityType.BroadcastOverViewActivityType);
        // A reload on resume happens only when the app context reports sound as enabled; otherwise
        // the list keeps what it already shows.
        if (JinlinAppContext.getInstance().isSoundEnabled()) {
            refreshBroadcasts();
        }
        topLeftButton.setChecked(false);
        super.onResume();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Pairs with registerUpdateReceiver in onCreate; the receiver must not outlive the
        // activity.
        unregisterReceiver(updateReceiver);
    }

    void handleUpdateIntent(Intent intent) {
         // The "action" extra selects the branch, and an intent without it is ignored.
         BroadcastUpdateAction.Action action=(BroadcastUpdateAction.Action)intent.getSerializableExtra("action");
         if(action!=null){
             switch (action){
                 case REFRESH_LIST:
                     refreshBroadcasts();
                     break;
                 case DELETE_BROADCAST:
                     JinlinBroadcast broadcast= (JinlinBroadcast)intent.getSerializableExtra("result_data");
                     // Requires a non-empty list, so a delete arriving while only cached rows or
                     // nothing is shown is simply dropped.
                     if(broadcast!=null&& adapter!=null&& adapter.getListItems()!=null && adapter.getListItems().size()>0){
                         //在列表中删除
                         List<NBListViewItem> listViewItems=adapter.getListItems();
                         for(int i=0;i<listViewItems.size();i++){
                             NBListViewItem viewItem=listViewItems.get(i);
                             if(viewItem instanceof NBBroadCastDetailContentItem){
                                 // Broadcasts are matched by uuid regardless of case. Only detail
                                 // rows are checked, so foot, loading and placeholder rows are
                                 // skipped.
                                 if(((NBBroadCastDetailContentItem) viewItem).getmBroadcast().getUuid().equalsIgnoreCase(broadcast.getUuid())){
                                     //删除该项
                                     adapter.removeItem(i);
                                     adapter.notifyDataSetChanged();
                                     // Stops at the first match, so index i is never used again
                                     // after removeItem has shifted the later rows.
                                     break;
                                 }
                             }
                         }
                     }
                     break;
                 case UPDATE_BROADCAST:
                     JinlinBroadcast updatedBroadcast= (JinlinBroadcast)intent.getSerializableExtra("result_data");
                     break;
             }
         }

    }

    protected void registerMyInfoReceiver() {
        MobclickAgent.onEvent(this, "BroadcastOverViewPullUp");
        // Starts a load in the "up" direction anchored at lastUuid with the flag false.
        // refreshBroadcasts uses true, a null uuid and "down" instead.
        BroadcastLoadTask task = new BroadcastLoadTask(this, false, lastUuid,
                JinlinAppContext.getInstance().getCurrentLocation().longitude,
                JinlinAppContext.getInstance().getCurrentLocation().latitude, "up");
        task.execute();
    }

    protected void refreshBroadcasts() {
    	MobclickAgent.onEvent(this, "BroadcastOverViewPullDown");
        // Both loads read longitude and latitude from the app context's current location at the
        // moment the task is created.
        BroadcastLoadTask task = new BroadcastLoadTask(this, true, null,
                JinlinAppContext.getInstance().getCurrentLocation().longitude,
                JinlinAppContext.getInstance().getCurrentLocation().latitude, "down");
        task.execute();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBListViewItem item = (NBListViewItem) adapter.getItem(position);
        if(item instanceof NBBroadcastMapFootItem){
            MobclickAgent.onEvent(this, "BroadcastMapWanderClick");
            // Tapping the foot row does not load at once; a ShowLoadingRunnable is posted to the
            // handler to run 400 ms later.
            handler.postDelayed(new ShowLoadingRunnable(this), 400);
        } else if(item instanceof NBBroadCastDetailContentItem){
            MobclickAgent.onEvent(this, "broadcastMapItemClick");
            JinlinBroadcast broadcast = ((NBBroadCastDetailContentItem)item).getmBroadcast();
            // Opens the detail screen with the tapped broadcast's uuid and the constant 1.
            NBBroadcastDetailActivity.start(this, broadcast.getUuid(), 1);
        }
    }

    @Override
    public void onRefresh() {
        refreshBroadcasts();
    }

    private List<JinlinBroadcast> loadCachedBroadcasts() {
        // Before the first list is saved there is no index.
        BroadcastJsonCacheResponse index = initViews();
        // With no saved index the entity list is null, and the method returns an empty list rather
        // than null.
        List<BroadcastJsonCacheEntity> entities = index == null ? null : index.getCacheEntities();
        List<JinlinBroadcast> broadcasts = new ArrayList<JinlinBroadcast>();
        if(entities!=null && entities.size()>0) {
            for (BroadcastJsonCacheEntity cacheEntity : entities) {
                // Each index entry only carries a uuid; the broadcast itself is read from the
                // cache entry stored under that uuid.
                broadcasts.add(getBroadcast(cacheEntity.getUuid()));
            }
        }
        return broadcasts;
    }

    public JinlinBroadcast getBroadcast(String uuid){
        JinlinBroadcast broadcast = JinlinAppContext.getInstance().getCacheManager().loadFromCache(uuid, JinlinBroadcast.class);
        return broadcast;
    }

    /**
     * Reads the list index saved by saveBroadcastListCache. Each save replaces the whole index
     * under the same key.
     */
    public static BroadcastJsonCacheResponse initViews() {
        BroadcastJsonCacheResponse response = JinlinAppContext.getInstance().getCacheManager().loadFromCache("broadcast_list_index", BroadcastJsonCacheResponse.class);
        return response;
    }

    public static void saveBroadcastListCache(List<BroadcastJsonCacheEntity> entities){
        BroadcastJsonCacheResponse response = new BroadcastJsonCacheResponse();
        response.setCacheEntities(entities);
        JinlinAppContext.getInstance().getCacheManager().saveToCache(response, "broadcast_list_index");
    }

    public void saveBroadcast(JinlinBroadcast broadcast, String uuid){
        JinlinAppContext.getInstance().getCacheManager().saveToCache(broadcast, uuid);
    }

    final void  showBroadcasts(List<JinlinBroadcast> broadcastOvers, boolean isAppend) {
        // Order matters: broadcast rows first, then the foot or loading row so it stays last, then
        // a single notify for the whole rebuild.
        addBroadcastItems(broadcastOvers,isAppend);
        addFootItem(footItem);
        adapter.notifyDataSetChanged();
    }

    public void addBroadcastItems(List<JinlinBroadcast> broadcasts, boolean isAppend) {
        // The pending loading row is removed first, so appended results do not end up below it.
        removeLoadingItem();//加载成功，删除
        if(!isAppend) {
            // Without append the list is replaced, which drops the previous foot row as well.
            adapter.removeAllItems();
        }
        if(broadcasts!=null && broadcasts.size()>0) {
            for (JinlinBroadcast broadcast : broadcasts) {
                NBBroadCastDetailContentItem broadCastDetailContentItem = new NBBroadCastDetailContentItem();
                broadCastDetailContentItem.setmBroadcast(broadcast);
                broadCastDetailContentItem.setOnClickLisenner(this);
                // Rows in this list show their distance, and their share and location buttons call
                // back into this activity.
                broadCastDetailContentItem.setDistanceVisible(true);
                adapter.addItem(broadCastDetailContentItem);
            }
        }

    }
    private void removeLoadingItem() {
        if(loadingItem!=null){
            adapter.removeItem(loadingItem);
            loadingItem = null;
        }
    }
    private void addLoadingItem() {
        loadingItem = new NBJinlinLoadingItem();
        adapter.addItem(loadingItem);
        adapter.notifyDataSetChanged();
    }

    public void registerMessageReceiver(){
        // Replaces every row with the "no broadcast" placeholder. addFootItem then appends a foot
        // row or a loading row depending on lastUuid.
        adapter.removeAllItems();
        NBBroadcastMapNoBroadcastItem noBroadcastItem=new NBBroadcastMapNoBroadcastItem();
        adapter.addItem(noBroadcastItem);
        footItem=null;
        NBBroadcastMapFootItem footItem = null;
        addFootItem(footItem);
        adapter.notifyDataSetChanged();
    }

    public void addFootItem(NBBroadcastMapFootItem item) {
        //没有lastUuid时显示底部项，否则显示加载项
        if(TextUtils.isEmpty(lastUuid)){
            NBBroadcastMapFootItem footItem = new NBBroadcastMapFootItem();
            adapter.addItem(footItem);
        } else {
            addLoadingItem();
        }
    }

    /**
     * 分享点击
     * @param listViewItem
     */
    @Override
    public void shareClick(NBListViewItem listViewItem,View view) {
        JinlinBroadcast broadcast=((NBBroadCastDetailContentItem)listViewItem).getmBroadcast();
        // The row view is captured as a bitmap and written as a JPEG at quality 100 to a fixed
        // file in the local publish directory. Each share overwrites the same file.
        Bitmap b = ViewFormatUtils.captureViewBitmap(view,true);
        String rootPath = JinlinAppContext.getInstance().getLocalPublishDirectory() + File.separator + JinlinAppContext.getInstance().getShareImageName();
        try {
            FileOutputStream fos = new FileOutputStream(rootPath);
            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
        }
        // Assumes the broadcast has at least one page, because the first page's content is read.
        // The boolean passed in is true when the broadcast's author has the current user's
        // username.
        sharePopup= new PopupWindowManager(4,this,view,R.layout.share_layout,rootPath, broadcast.getAddress(),broadcast.getActor().getNickName(),broadcast.getPages().get(0).getContent(),broadcast.getUuid(),broadcast.getActor().getUserName().equals(JinlinUserEntity.getMe().getUserName()),new BroadcastDeleteClickListener(this,broadcast),this);
        MobclickAgent.onEvent(this, "BroadCastDetailShareClick");
    }

    @Override
    public void locationClick(NBListViewItem listViewItem) {
        JinlinBroadcast broadcast=((NBBroadCastDetailContentItem)listViewItem).getmBroadcast();
        MobclickAgent.onEvent(this, "broadcastDetailLoactionClick");
        // Opens the position screen at the location of the broadcast whose button was tapped.
        LiuYanPositionActivity.launch(this,broadcast.getLocation());
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    void initTitleBarLayout() {
        // Sets the layout that initViews3 later searches for the list layout.
        setContentView(R.layout.nb_broadcastover_activity);
    }

    @Override
    void handleViewClick(View v) {
    }

    @Override
    void handleIntent(Intent intent) {
    }

    @Override
    protected void onTopLeftToggled(boolean on) {
        super.onTopLeftToggled(on);
        // The top-left toggle switches between the map view and this list, starting the map
        // activity when on and this activity when off.
        if(on){
            TabBaseActivity.startBroadcastMapActivity(this);
        }else{
            TabBaseActivity.startBroadcastOverviewActivity(this);
        }
    }

}
