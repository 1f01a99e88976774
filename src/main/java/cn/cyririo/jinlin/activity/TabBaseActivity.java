/*
 * Abstract base for the bottom-tab screens. It builds the custom title bar and the tab bar, sends
 * clicks to the right screen, keeps the unread badge current, and handles leaving the app with a
 * double back press. onCreate applies the theme and custom-title feature before super.onCreate. It
 * then runs initViews, which calls the subclass's initTitleBarLayout first, starts the app service
 * and registers two broadcast receivers. onClick handles the shared ids, then always hands the
 * view to the subclass's handleViewClick. The receivers are unregistered and the service stopped
 * in onDestroy, or in releaseResources when the user exits with back.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.database.CommentMessageDao;
import cn.cyririo.jinlin.widget.NewIconPopupWindow;

import com.baidu.mapapi.model.LatLng;
import com.easemob.chat.EMChatManager;
import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

public abstract class TabBaseActivity extends BaseActivity implements View.OnClickListener {
    protected TextView unreadCountText;
    protected Button jinlinRadio;
    protected Button buzzRadio;
    protected Button messageRadio;
    protected Button myselfRadio;
    protected CheckBox topLeftButton;
    protected ImageButton topRightButton;
    protected TextView titleText;
    protected Button rightButton;
    protected RelativeLayout topBarLayout;
    /**
     * Created on the first showPopup; set back to null when a popup entry is chosen, so the next
     * showPopup builds a fresh one.
     */
    protected NewIconPopupWindow popupWindow;
    /**
     * Starts at 0, so the first back press always shows the hint, since the current time minus 0
     * is far above 3000.
     */
    protected long lastBackPressTime;
    /**
     * True from onResume until onStop; refreshIfResumed reads it.
     */
    protected boolean isResumed;
    protected TabIntentReceiver myInfoReceiver;
    protected BroadcastReceiver messageReceiver;

    /**
     * All four starters use REORDER_TO_FRONT, which brings an existing instance forward instead of
     * stacking a new one. NO_ANIMATION together with setWindowAnimations(0) makes a tab switch
     * happen without a transition.
     */
    public static void startJinlinActivity(Activity activity) {
        Intent jinlinIntent = new Intent(activity, JinlinActivity.class);
        jinlinIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        jinlinIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(jinlinIntent);
        activity.getWindow().setWindowAnimations(0);
    }

    public static void startBroadcastMapActivity(Activity activity) {
        Intent broadcastMapIntent = new Intent(activity, BroadcaseMapActivity.class);
        broadcastMapIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        broadcastMapIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(broadcastMapIntent);
        activity.getWindow().setWindowAnimations(0);
    }

    public static void startBroadcastOverviewActivity(Activity activity) {
        Intent intentOverview = new Intent(activity, BroadcastOverviewActivity.class);
        intentOverview.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intentOverview.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intentOverview);
        activity.getWindow().setWindowAnimations(0);
    }

    public static void startMessageActivity(Activity activity) {
        Intent intentMessage = new Intent(activity, MessageActivity.class);
        intentMessage.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intentMessage.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intentMessage);
        activity.getWindow().setWindowAnimations(0);
    }

    public static void startMyAboutActivity(Activity activity) {
        Intent intentAbout = new Intent(activity, MyAboutFragment.class);
        intentAbout.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intentAbout.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intentAbout);
        activity.getWindow().setWindowAnimations(0);
    }

    /**
     * Called first thing in initViews, before the custom title layout is set and before any view
     * lookup.
     */
    abstract void initTitleBarLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme and the custom-title feature must come before super.onCreate, because Android
        // requires window features to be requested before any content is added.
        applyTheme();
        super.onCreate(savedInstanceState);
        initViews();
        // The app service started here is stopped in onDestroy or in releaseResources.
        JinlinAppContext.getInstance().startService();
        registerMessageReceiver();
        registerMyInfoReceiver();
    }


    abstract void handleIntent(Intent intents);

    protected void applyTheme() {
        setTheme(R.style.AppTheme_customTitleBar);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);  //引入自定义title bar
    }

    /**
     * 注册个人信息更新时的广播处理
     */
    private void registerMyInfoReceiver() {
        myInfoReceiver = new TabIntentReceiver(this);
        // Listens for this action string exactly as written; a sender must use the identical
        // string.
        IntentFilter myInfoIntentFilter = new IntentFilter("chage_myinfo_broadcast");
        registerReceiver(myInfoReceiver, myInfoIntentFilter);
    }

    /**
     * 主界面UI初始化
     */
    private void initViews() {
        initTitleBarLayout();
        // Setting the custom title layout works only because applyTheme requested
        // FEATURE_CUSTOM_TITLE. ColorDrawable(0) makes the window background fully transparent.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_app_template);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackgroundDrawable(null);

        // If an id is missing from the current layout, findViewById returns null and the
        // setOnClickListener calls below throw.
        topBarLayout = (RelativeLayout) findViewById(R.id.common_top_layout);

        jinlinRadio = (Button) findViewById(R.id.jinlin_radio);
        buzzRadio = (Button) findViewById(R.id.buzz_radio);
        messageRadio = (Button) findViewById(R.id.message_radio);
        myselfRadio = (Button) findViewById(R.id.myself_radio);
        unreadCountText = (TextView) findViewById(R.id.unread_count);

        topLeftButton = (CheckBox) findViewById(R.id.topbar_left_imagebtn);
        topRightButton = (ImageButton) findViewById(R.id.topbar_right_imagebtn);
        titleText = (TextView) findViewById(R.id.topbar_center_textview);
        rightButton = (Button) findViewById(R.id.right_btn);
        jinlinRadio.setOnClickListener(this);
        buzzRadio.setOnClickListener(this);
        messageRadio.setOnClickListener(this);
        myselfRadio.setOnClickListener(this);

        rightButton.setOnClickListener(this);
        topLeftButton.setOnClickListener(this);
        topRightButton.setOnClickListener(this);
    }


    /**
     * 消息更新后的广播处理
     */
    private void registerMessageReceiver() {
        messageReceiver = new TabRefreshReceiver(this);
        // The same action that sendUpdateMessageBroadcast sends, so each live tab activity
        // refreshes its badge when one is sent.
        IntentFilter intentFilter = new IntentFilter("action_update_message");
        registerReceiver(messageReceiver, intentFilter);
    }

    /**
     * The open* methods are hooks that subclasses may override; by default each one starts its tab
     * through the static starters.
     */
    protected void openJinlin() {
        startJinlinActivity(this);
    }

    protected void openBroadcast() {
        startBroadcastMapActivity(this);
    }

    protected void openMessage() {
        startMessageActivity(this);
    }

    protected void openMine() {
        startMyAboutActivity(this);
    }

    /**
     * The default does nothing with the toggle state.
     */
    protected void onTopLeftToggled(boolean checked) {
    }

    /**
     * Either branch ends with the same showPopup call, anchored to the top-right button; the
     * popup's entries come back to onClick as pop_add_layout, pop_fabu_layout and
     * pop_iwant_layout.
     */
    protected void showPopup() {
        if (popupWindow == null) {
            popupWindow = new NewIconPopupWindow(this, this);
            popupWindow.showPopup(topRightButton, this);
        } else {
            popupWindow.showPopup(topRightButton, this);
        }
    }

    /**
     * Each popup action dismisses the popup and drops it before opening its screen.
     */
    protected void openAddFriend(Activity activity) {
        if (popupWindow != null) {
            popupWindow.popupDismiss();
            popupWindow = null;
        }
        AddNeighorborActivity.start(this, 2, null);
    }

    protected void openSendBroadcast(Activity activity) {
        if (popupWindow != null) {
            popupWindow.popupDismiss();
            popupWindow = null;
        }
        // Passes the app's current location as latitude and longitude extras.
        LatLng latLng = JinlinAppContext.getInstance().getCurrentLocation();
        Intent i = new Intent(this, NewSendBroadcastActivity.class);
        i.putExtra("latitude", latLng.latitude);
        i.putExtra("longitude", latLng.longitude);
        i.putExtra("zoomlevel", JinlinAppContext.getInstance().getScreenDensity());
        startActivity(i);
    }

    protected void openIWant(Activity activity) {
        if (popupWindow != null) {
            popupWindow.popupDismiss();
            popupWindow = null;
        }

        Intent intentIwant = new Intent(this, SayIWantActivity.class);
        startActivity(intentIwant);
    }


    /**
     * Each shared id logs a MobclickAgent event under its own name before acting. After the
     * switch, handleViewClick runs for every id, including the ones already handled here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jinlin_radio:
                MobclickAgent.onEvent(this, "onJinlinButtonClicked");
                openJinlin();
                break;
            case R.id.buzz_radio:
                MobclickAgent.onEvent(this, "onBroadcastButtonClicked");
                openBroadcast();
                break;
            case R.id.message_radio:
                MobclickAgent.onEvent(this, "onMessageButtonClicked");
                openMessage();
                break;
            case R.id.myself_radio:
                MobclickAgent.onEvent(this, "onMineButtonClicked");
                openMine();
                break;
            case R.id.topbar_left_imagebtn:
                MobclickAgent.onEvent(this, "onTopLeftButtonClicked");
                // Passes the checkbox's state after the click.
                onTopLeftToggled(((CheckBox) v).isChecked());
                break;
            case R.id.topbar_right_imagebtn:
                MobclickAgent.onEvent(this, "onTopRightButtonClicked");
                showPopup();
                break;
            case R.id.pop_add_layout:
                MobclickAgent.onEvent(this, "launchAddFriendActivity");
                openAddFriend(this);
                break;
            case R.id.pop_fabu_layout:
                MobclickAgent.onEvent(this, "launchNewSendBroadcastActivity");
                openSendBroadcast(this);
                break;
            case R.id.pop_iwant_layout:
                MobclickAgent.onEvent(this, "launchIwantActivity");
                openIWant(this);
                break;


            default:
                break;
        }

        handleViewClick(v);
    }

    abstract void handleViewClick(View v);

    /**
     * 更新底部菜单的icon状态及topbar的内容
     *
     * @param activityType
     */
    protected void updateTabState(ActivityType activityType) {
        // Every tab is deselected first, so exactly one tab ends up selected for each listed type.
        // Any other value leaves them all unselected and the top bar unchanged, and a null type
        // makes the switch throw.
        jinlinRadio.setSelected(false);
        buzzRadio.setSelected(false);
        messageRadio.setSelected(false);
        myselfRadio.setSelected(false);
        switch (activityType) {
            case JinlinActivityType:
                jinlinRadio.setSelected(true);
                topLeftButton.setVisibility(View.VISIBLE);
                topRightButton.setVisibility(View.VISIBLE);
                titleText.setText("近邻");
                rightButton.setVisibility(View.GONE);
                break;
            case BroadcastActivityType:
                buzzRadio.setSelected(true);
                topLeftButton.setVisibility(View.VISIBLE);
                topRightButton.setVisibility(View.VISIBLE);
                titleText.setText("留言");
                rightButton.setVisibility(View.GONE);
                break;
            // The map and overview types both select the broadcast tab and show the same title.
            case BroadcastOverViewActivityType:
                buzzRadio.setSelected(true);
                topLeftButton.setVisibility(View.VISIBLE);
                topRightButton.setVisibility(View.VISIBLE);
                titleText.setText("留言"); //无论是Overview还是map都显示“留言”
                rightButton.setVisibility(View.GONE);
                break;
            case MessageActivityType:
                messageRadio.setSelected(true);
                // INVISIBLE hides the top buttons but keeps their space; only the message type
                // shows the right button, with its own text.
                topLeftButton.setVisibility(View.INVISIBLE);
                topRightButton.setVisibility(View.INVISIBLE);
                titleText.setText("消息");
                rightButton.setText("忽略未读");
                rightButton.setVisibility(View.VISIBLE);
                break;
            case MineActivityType:
                myselfRadio.setSelected(true);
                topLeftButton.setVisibility(View.INVISIBLE);
                topRightButton.setVisibility(View.INVISIBLE);
                titleText.setText("我的");
                rightButton.setVisibility(View.GONE);
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example after releaseResources has already unregistered it. The catch
        // absorbs that case.
        try {
            if (messageReceiver != null) {
                unregisterReceiver(messageReceiver);
            }
            if (myInfoReceiver != null) {
                unregisterReceiver(myInfoReceiver);
            }
            JinlinAppContext.getInstance().stopService();
        } catch (IllegalArgumentException e) {
        }
    }


    /**
     * The same teardown as onDestroy, except that finishAllActivities always runs from the finally
     * block. The receiver fields stay non-null, so a later onDestroy retries the unregister and
     * its catch absorbs the error.
     */
    protected void releaseResources() {
        try {
            if (messageReceiver != null) {
                unregisterReceiver(messageReceiver);
            }
            if (myInfoReceiver != null) {
                unregisterReceiver(myInfoReceiver);
            }
            JinlinAppContext.getInstance().stopService();
        } catch (IllegalArgumentException e) {
        } finally {
            JinlinAppContext.getInstance().finishAllActivities();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared in onStop rather than onPause, so the flag is still true while the screen is
        // paused but not yet stopped.
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        // The badge is recomputed on every resume, covering broadcasts that refreshIfResumed
        // skipped.
        refreshUnreadCount();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            // A press more than 3000 ms after the last hint shows the hint again. With a hint at
            // 10000, a press at 12500 (2500 ms later) exits, while one at 13500 (3500 ms later)
            // only shows the hint. A gap of exactly 3000 exits.
            if (System.currentTimeMillis() - lastBackPressTime > 3000) {
                Toast.makeText(getApplicationContext(), "再点一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // On exit, push and first launch are set to true before the teardown runs.
                JinlinAppContext.getInstance().setPushEnabled(true);
                JinlinAppContext.getInstance().setFirstLaunch(true);
                releaseResources();
            }
            // The back press is consumed either way, so the default back handling never finishes
            // the activity here.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * 刷新未读消息数量和被赞数目
     */
    public void refreshUnreadCount() {
        // The badge shows the sum of unread chat messages and unread comments, e.g. 3 + 2 shows
        // "5"; a total of 0 hides the badge.
        int totalUnreadCount = getUnreadMessageCount() + getUnreadNotificationCount();
        if (totalUnreadCount > 0) {
            unreadCountText.setText(String.valueOf(totalUnreadCount));
            unreadCountText.setVisibility(View.VISIBLE);
        } else {
            unreadCountText.setVisibility(View.INVISIBLE);
        }
    }

    public int getUnreadMessageCount() {
        //获取未读环信的消息的总数量
        int count = EMChatManager.getInstance().getUnreadMsgsCount();
        return count;
    }

    public int getUnreadNotificationCount() {
        //获取未读被赞的消息数量
        return CommentMessageDao.getInstance().getUnreadCount();
    }

    /**
     * Marks every comment read but does not redraw the badge; call refreshUnreadCount afterwards
     * to update it.
     */
    public void clearNotificationCount() {
        CommentMessageDao.getInstance().markAllRead();
    }

    public static void sendUpdateMessageBroadcast(Context context) {
        Intent intent = new Intent("action_update_message");
        context.sendBroadcast(intent);
    }

    /**
     * Skips the refresh while the screen is stopped; onResume refreshes anyway.
     */
    protected void refreshIfResumed() {
        if (isResumed) {
            refreshUnreadCount();
        }
    }
}
