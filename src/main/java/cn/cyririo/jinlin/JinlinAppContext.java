/*
 * Holds process-wide application state in one shared instance returned by getInstance, and
 * readResolve makes deserialization hand back that same instance. init must run first with a
 * Context. It stores the context, creates the network monitor, chat manager, image loader,
 * persistence and database helper, and sets up the map, sharing, push and update libraries.
 * startService, getMaxBroadcastLength and the directory helpers all read fields that init sets. A
 * static activity stack lets exitApp finish every tracked screen before it kills the process.
 */
package cn.cyririo.jinlin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.cyririo.jinlin.persistence.DataPersistence;
import cn.cyririo.jinlin.persistence.JsonDataPersistence;
import cn.cyririo.jinlin.chat.ChatManager;
import cn.cyririo.jinlin.chat.easemob.EaseChatManager;
import cn.cyririo.jinlin.database.JinlinDatabaseHelper;
import cn.cyririo.jinlin.dialog.CustomDialog2;
import cn.cyririo.jinlin.dialog.DefaultDialogFactory;
import cn.cyririo.jinlin.dialog.DialogFactory;
import cn.cyririo.jinlin.domain.Career;
import cn.cyririo.jinlin.domain.CityEntity;
import cn.cyririo.jinlin.domain.IwantEntity;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.NewIconEntity;
import cn.cyririo.jinlin.domain.Sex;
import cn.cyririo.jinlin.domain.ShareEntity;
import cn.cyririo.jinlin.receiver.ClientIdManager;
import cn.cyririo.jinlin.utils.ExternalStorage;
import cn.cyririo.jinlin.utils.JLUmengUpdateListener;
import cn.cyririo.jinlin.utils.Md5Util;
import cn.cyririo.jinlin.utils.NetworkMonitor;
import cn.cyririo.jinlin.utils.UserPrefs;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Stack;

public class JinlinAppContext implements Serializable{
    private static final long serialVersionUID = 1L;
    private Context context;
    /**
     * Static and created lazily by addActivity. removeActivity and finishAllActivities use it
     * directly, so addActivity must have run at least once before either is called.
     */
    private static Stack<Activity> activityStack;


    public static final String[]sampleImageUrls = new String[]{
            "http://d.hiphotos.baidu.com/image/pic/item/d53f8794a4c27d1e117d034b19d5ad6edcc438e1.jpg",
            "http://f.hiphotos.baidu.com/image/pic/item/f603918fa0ec08fa04e5ff785bee3d6d54fbda0c.jpg",
            "http://b.hiphotos.baidu.com/image/pic/item/c2fdfc039245d68885f9fc62a6c27d1ed31b2478.jpg",
            "http://h.hiphotos.baidu.com/image/pic/item/4afbfbedab64034fbf2adbd9adc379310b551d0d.jpg",
            "http://g.hiphotos.baidu.com/image/pic/item/c2cec3fdfc039245289e19dc8594a4c27d1e253e.jpg",
            "http://h.hiphotos.baidu.com/image/pic/item/0824ab18972bd4074a9fb9df78899e510fb309b3.jpg"};

    public static final String[]backupImageUrls = new String[]{
            "http://h.hiphotos.baidu.com/image/pic/item/5fdf8db1cb134954768fc340554e9258d1094a04.jpg",
            "http://f.hiphotos.baidu.com/image/pic/item/c9fcc3cec3fdfc0367310375d63f8794a5c226b6.jpg",
            "http://d.hiphotos.baidu.com/image/pic/item/7af40ad162d9f2d3ccf999d4aaec8a136327cc25.jpg",
            "http://f.hiphotos.baidu.com/image/pic/item/8718367adab44aedcb8cacd9b01c8701a08bfbc9.jpg",
            "http://c.hiphotos.baidu.com/image/pic/item/4e4a20a4462309f76248df09710e0cf3d7cad682.jpg",
            "http://b.hiphotos.baidu.com/image/pic/item/a71ea8d3fd1f41341e4e1843261f95cad1c85e95.jpg"};



    /**
     * Synchronized together with setCities so a list set on one thread is seen by readers on
     * another; callers receive the stored list reference itself.
     */
    public synchronized List<CityEntity> getCities() {
        return cities;
    }

    public synchronized void setCities(List<CityEntity> cities) {
        this.cities = cities;
    }

    private List<CityEntity>cities;


    public JinlinDatabaseHelper messageNotifier;


    private DialogFactory dialogController = new DefaultDialogFactory();

    /**
     * Delegates to the DefaultDialogFactory held in dialogController, which builds the loading
     * dialog for the given context.
     */
    public CustomDialog2 createLoadingDialog(Context context){
        return dialogController.createDialog(context);
    }

    public static JinlinAppContext getInstance(){

        return AppHolder.instance;
    }

    public boolean pushEnabled = true;

    public boolean soundEnabled = true;



    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    /**
     * Serialization hook: returning getInstance means a deserialized copy is replaced by the
     * shared instance instead of becoming a second one.
     */
    private Object readResolve(){
        return getInstance();
    }

    //请保持单例
    JinlinAppContext(){}

    private String lastImageUrl = "";

    public UpdateResponse getUpdateResponse() {
        return updateResponse;
    }

    public void setUpdateResponse(UpdateResponse updateResponse) {
        this.updateResponse = updateResponse;
    }

    private UpdateResponse updateResponse;

    private LatLng anchorLocation = new LatLng(0,0);

    private LatLng pendingLocation = new LatLng(0,0);

    /**
     * Starts at (0,0) and keeps that value until setCurrentLocation is called, so readers cannot
     * tell an unset location from a real point at that coordinate.
     */
    private LatLng currentLocation = new LatLng(0,0);



    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    private boolean forceRefresh = false;

    private boolean locationReady = false;

    private boolean needsRelogin = false;
    //图片加载器

    private ImageLoader imageLoader;

    public String getSavedValue() {
        return savedValue;
    }

    public void setSavedValue(String savedValue) {
        this.savedValue = savedValue;
    }

    private String savedValue;

    private JLUmengUpdateListener updateListener;

    //存储归档管理
    private DataPersistence cacheManager;

    public float getScreenDensity() {
        return screenDensity;
    }

    public void setScreenDensity(float screenDensity) {
        this.screenDensity = screenDensity;
    }

    /**
     * Stays 0 until setScreenDensity is called, so any size multiplied by it before then comes out
     * as 0.
     */
    private float screenDensity=0;

    //通信管理器
    private ChatManager chatManager;

    //返回当前位置坐场

    public LatLng getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(LatLng currentLocation) {
        this.currentLocation = currentLocation;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    public boolean firstLaunch = true;


    public void addActivity (Activity activity){
        // Creates the shared stack on first use. Later calls append, so the most recently added
        // activity sits at the top.
        if(activityStack == null){
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity){
        // A null activity is ignored.
        if(activity!=null){
            activityStack.remove(activity);
        }
    }

    public void finishAllActivities(){
        // The size is read once and elements are fetched by index; null entries are skipped. The
        // stack is emptied afterwards so finished activities are not kept.
        int size = activityStack.size();

        for(int i =0 ;i<size ; i++){
            if(activityStack.get(i)!=null){
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }
    public void exitApp(){

        // The steps run in order: activities finish first, then the analytics library is told the
        // process is ending, then the process is killed. Any exception thrown in these steps is
        // swallowed.
        try {
            finishAllActivities();
            MobclickAgent.onKillProcess(context);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } catch (Exception e) {
        }
    }






    private Map<String , Career> careerMap = new CareerMap(this);

    private  Map<String , Sex> sexMap = new SexMap(this);


    private List<ShareEntity>shareList = new AddFriendChannels(this);

    private List<IwantEntity>iwantList = new IwantList(this);

    private  List<ShareEntity> shareHistory = new ShareToFriendList(this);



    /**
     * Receivers must register for this exact action string and read the user from the extras as a
     * Serializable under the key "userEntity".
     */
    public void broadcastUserInfoChange(Context context,JinlinUserEntity user){
        // 构造一条带参数的Intent
        Intent intent = new Intent("chage_myinfo_broadcast");
        Bundle bundle = new Bundle();
        bundle.putSerializable("userEntity",user);
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }


    private List<NewIconEntity>newIconList = new PopMenuItems(this);

    private List<LatLng>locationList = new MapBoundaryPoints(this);


    //create image options
    public DisplayImageOptions.Builder createImageOptions(){
        // Returns the builder unbuilt so callers can change settings before build(). Images show a
        // loading drawable, then a failure drawable if loading fails, and are cached in memory and
        // on disk.
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.picture_load_loading).showImageOnFail(R.drawable.picture_load_fail).cacheInMemory(true).cacheOnDisk(true);
        return options;

}



    public DisplayImageOptions createAvatarOptions(){
        // Reuses the base builder but replaces its failure image with the default avatar, since
        // the later showImageOnFail call overrides the earlier one.
        DisplayImageOptions options = createImageOptions().showImageOnFail(R.drawable.default_avatar).build();
        return  options;
}


    public synchronized void init(Context context){
        // The context is stored first because NetworkMonitor, ReadMessageTask, the client-id
        // lookup and the update listener below all receive it.
        this.context = context;
        settings = new NetworkMonitor(this.context);
        chatManager = EaseChatManager.getInstance();
        chatManager.onConnect(context);

        SDKInitializer.initialize(context);

        // The push token is registered under the user name, and a ReadMessageTask is started, only
        // when a current user exists with a non-empty access token.
        if(JinlinUserEntity.getMe()!=null&&!TextUtils.isEmpty(JinlinUserEntity.getMe().getAccessToken())){

            String currentUserName  = JinlinUserEntity.getMe().getUserName();
            ClientIdManager.getInstance().registerPushToken(context, currentUserName);

            new ReadMessageTask(this,this.context).execute();
        }



        // A client id saved in preferences is registered again; nothing is registered when it is
        // null or empty.
        String cid = UserPrefs.getClientId(this.context);
        if(!TextUtils.isEmpty(cid)){
            ClientIdManager.getInstance().registerClientId(context, cid);
        }

        // The memory cache gets 25 percent of the app's available memory. The disk cache holds at
        // most 15 files within 52428800 bytes (50 x 1024 x 1024), and cached files are named by
        // the MD5 hash of the image URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(createImageOptions().build())
                .memoryCacheSizePercentage(25)
                .diskCacheFileCount(15)
                .diskCacheSize(52428800) // 50 Mb
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

        // 初始化持久化服务
        cacheManager = new JsonDataPersistence();

        //分享服务初始化
        ShareSDK.initSDK(context);

        //设置网络超时检测时间
        ShareSDK.setConnTimeout(5000);
        ShareSDK.setReadTimeout(10000);


        //消息通知器
        messageNotifier = new JinlinDatabaseHelper(context);

        //友盟升级设置

        UmengUpdateAgent.setUpdateOnlyWifi(false);
        // Update checks are allowed on any network and update starts a check. With auto popup
        // switched off, results are meant for updateListener rather than the library's own dialog.
        UmengUpdateAgent.setUpdateCheckConfig(false);
        UmengUpdateAgent.update(this.context);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        // 设置更新的监听器
        updateListener = new JLUmengUpdateListener(this.context);
        UmengUpdateAgent.setUpdateListener(updateListener);


    }

    public void startService(){
        // Needs init to have run, since settings is created there; each call should be paired with
        // stopService.
        settings.registerReceiver();
    }

    public void stopService(){
        settings.unregisterReceiver();
    }


    public NetworkMonitor getSettings() {
        return settings;
    }

    private NetworkMonitor settings;

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public ChatManager getChatManager() {
        return chatManager;
    }

    public DataPersistence getCacheManager() {
        return cacheManager;
    }


    public Map<String, Career> getCareerMap() {
        return careerMap;
    }

    public Map<String, Sex> getSexMap() {
        return sexMap;
    }


    public List<ShareEntity> getShareList() {
        return shareList;
    }

    public List<IwantEntity> getIwantList() {
        return iwantList;
    }

    public List<ShareEntity> getShareHistory() {
        return shareHistory;
    }


    public int getMaxBroadcastLength(){
        // Reads the limit from an integer resource on every call, using the context stored by
        // init.
        return this.context.getResources().getInteger(R.integer.max_broadcast_length);
    }


    public String getCacheDirectory(Context context){
        String parentDir ;
        // Prefers the external cache directory when ExternalStorage reports it ready and otherwise
        // falls back to the internal cache. In both cases a "jinlin" subfolder is created if it is
        // missing.
        if(ExternalStorage.isExternalStorageReady()){
            parentDir = context.getExternalCacheDir().getPath();
        }else{
            parentDir = context.getCacheDir().getAbsolutePath();
        }
        File file =  new File(parentDir,"jinlin");
        if(!file.exists()){
            file.mkdirs();
        }

        return file.getAbsolutePath();
    }

    public String getLocalPublishDirectory(){
        // Built on getCacheDirectory, so this folder may be on external or internal storage
        // depending on the choice made there.
        File file = new File(getCacheDirectory(context) + File.separator + "localpublish");
        if(!file.exists()){
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public HashMap<String, Object> getSessionData() {
        return sessionData;
    }

    /**
     * Public and mutable; getSessionData returns this same map.
     */
    public HashMap<String,Object> sessionData = new UserTagMap(this);

    public String getPersistenceDirectory(){
        // Creates one folder per signed-in user name, so data for different accounts stays apart.
        // JinlinUserEntity.getMe() must return a user here, and mkdirs simply returns false if the
        // folder already exists.
        File file = new File(getCacheDirectory(context) + File.separator+"persistence"
                + File.separator + JinlinUserEntity.getMe().getUserName() + File.separator);
        file.mkdirs();

        return file.getAbsolutePath();
    }

    public String getBroadcastDetailDirectory(){
        // Sits inside the current user's persistence folder, so it has the same requirement of a
        // signed-in user.
        String path = getPersistenceDirectory()+ File.separator+"BroadcastDetaile";
        File file = new File(path);
        if(!file.exists()){
            file.mkdirs();
        }
        return  file.getAbsolutePath();
    }

    public String getCameraImageName(){
        return "jinlin_camera.jpg";
    }


    public String createBroadcastPhotoName(String broadcast){
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1, and HOUR uses the 12-hour clock (0 to 11),
        // so 3 AM and 3 PM give the same value. Fields are not padded, so minute 5 prints as 5.
        String date = String.format("%d_%d_%d_%d_%d_%d",calendar.get(Calendar.YEAR),(calendar.get(Calendar.MONTH)+1),
                calendar.get(Calendar.DAY_OF_MONTH),calendar.get(Calendar.HOUR),calendar.get(Calendar.MINUTE),calendar.get(Calendar.SECOND));
        // The name combines the MD5 of the broadcast text with the time, so the same text saved at
        // a different second gives a different file.
        return Md5Util.md5(broadcast)+"_broadcast_"+date+".jpg";


    }

    public String createAvatarImageName(){

        // Device model, current milliseconds and two random numbers make name collisions unlikely.
        // Dots become 0 and spaces are removed, so a model "AB 1.2" turns into "AB102".
        return (android.os.Build.MODEL+"_avator_"+System.currentTimeMillis()+"_"+ new Random().nextInt(500000)+"_"+ new Random().nextInt(10000)).replace(".", "0").replaceAll(" ","")+".jpg";
    }

    public String createBroadcastImageName(){
        return (android.os.Build.MODEL+"_broadcast_"+System.currentTimeMillis()+"_"+ new Random().nextInt(500000)+"_"+ new Random().nextInt(10000)).replace(".", "0").replaceAll(" ","")+".jpg";
    }


    public String getShareImageName(){
        return "jinlin_share.jpg";
    }

    public String getLogoShareImageName(){
        return "jinlin_logo_share.jpg";
    }

    public Context getContext() {
        return context;
    }

    public String getLastImageUrl() {
        return lastImageUrl;
    }

    public void setLastImageUrl(String lastImageUrl) {
        this.lastImageUrl = lastImageUrl;
    }

}
