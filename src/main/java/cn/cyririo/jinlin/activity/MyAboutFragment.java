/*
 * "Mine" tab screen listing five rows: profile, tag expert, my messages, settings and version.
 * onCreate reads the current user's avatar URL and nickname, looks up the row views, fills their
 * icons and text and marks the tab state. onResume reads the nickname and avatar again, so profile
 * changes made in PersonalActivity show up on return. Clicks on the first four rows reach
 * handleViewClick, where each logs an analytics event and opens a screen. The version row gets its
 * own listener, chosen by whether the app's stored update response reports an update.
 */
package cn.cyririo.jinlin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.utils.UiHelper;
import cn.cyririo.jinlin.widget.MyFirstItem;
import cn.cyririo.jinlin.widget.MyItem;

import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UpdateResponse;

public class MyAboutFragment extends TabBaseActivity
{
    private MyFirstItem profileItem;
    private MyItem expertItem;
    private MyItem messageItem;
    private MyItem settingsItem;
    private MyItem versionItem;
    private Intent intent;
    private String avatarUrl;
    private String nickName;
    private String tag = MyAboutFragment.class.getSimpleName();
    ImageView  avatarView;

    @Override
    void handleIntent(Intent intent)
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setSwipeGestureEnabled(false);
        avatarUrl = JinlinUserEntity.getMe().getThumbnailAvatorUrl();
        nickName = JinlinUserEntity.getMe().getNickName();
        // Despite its name, this only looks up the five row views, and initViews needs them
        // assigned before it runs.
        registerMyInfoReceiver();
        initViews();
        updateTabState(ActivityType.MineActivityType);
    }

    @Override
    protected void onResume()
    {
       // Reloading from getMe() each time the screen returns keeps the nickname and avatar current
       // without recreating the activity.
       if (profileItem != null && JinlinUserEntity.getMe() != null){
           nickName = JinlinUserEntity.getMe().getNickName();
           avatarUrl = JinlinUserEntity.getMe().getThumbnailAvatorUrl();
           profileItem.setTvDesc(nickName);
           JinlinAppContext.getInstance().getImageLoader().displayImage(avatarUrl,avatarView,JinlinAppContext.getInstance().createAvatarOptions());
       }

        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    private void registerMyInfoReceiver()
    {
        profileItem = (MyFirstItem) this.findViewById(R.id.myItem1);
        expertItem = (MyItem) this.findViewById(R.id.myItem2);
        messageItem = (MyItem) this.findViewById(R.id.myItem3);
        settingsItem = (MyItem) this.findViewById(R.id.myItem4);
        versionItem = (MyItem) this.findViewById(R.id.myItem5);

    }

    private void initViews()
    {

        // The profile row's image view is kept in a field so onResume can reload the avatar into
        // it.
        avatarView = profileItem.getIvLog();
         JinlinAppContext.getInstance().getImageLoader().displayImage(avatarUrl,avatarView, JinlinAppContext.getInstance().createAvatarOptions());

        expertItem.setIvLog(R.drawable.tag_expert);
        messageItem.setIvLog(R.drawable.my_message);
        settingsItem.setIvLog(R.drawable.set);
        versionItem.setIvLog(R.drawable.virsions_update);

        profileItem.setTvDesc(nickName);
        expertItem.setTvDesc("标签达人");
        messageItem.setTvDesc("我的留言");
        settingsItem.setTvDesc("设置");

        UpdateResponse updateResponse = JinlinAppContext.getInstance().getUpdateResponse();
        // Both branches show the same version text. Only when an update exists does the row add
        // the update_hint icon and use CheckUpdateClickListener; otherwise
        // CheckUpdateToastListener handles taps.
        if (updateResponse != null && updateResponse.hasUpdate)
        {
            versionItem.setTvDesc("版本号 v" + UiHelper.getAppVersionName(this));
            versionItem.setIvVersion(R.drawable.update_hint);
            versionItem.setOnClickListener(new CheckUpdateClickListener(this));
        }
        else
        {
            versionItem.setTvDesc("版本号 v" + UiHelper.getAppVersionName(this));
            versionItem.setOnClickListener(new CheckUpdateToastListener(this));
        }
        // These four rows use the activity itself as click listener, and handleViewClick switches
        // on their ids. The version row is set separately above, so it has no case there.
        profileItem.setOnClickListener(this);
        expertItem.setOnClickListener(this);
        messageItem.setOnClickListener(this);
        settingsItem.setOnClickListener(this);
    }

    @Override
    void handleViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.myItem1:// 修改个人信息
                MobclickAgent.onEvent(MyAboutFragment.this, "PersonInfoClick");
                intent = new Intent(MyAboutFragment.this, PersonalActivity.class);
                // Request code 500 is passed, but onActivityResult has no cases, so the returned
                // result is ignored; the refresh comes from onResume.
                startActivityForResult(intent, 500);
                break;
            case R.id.myItem2:// 标签达人
                MobclickAgent.onEvent(MyAboutFragment.this, "NewTagExpertClick");
                intent = new Intent(MyAboutFragment.this, NewTagExpertActivity.class);
                startActivity(intent);
                break;
            case R.id.myItem3:// 我的留言

                MobclickAgent.onEvent(MyAboutFragment.this, "MyBroadcastClick");
                intent = new Intent(MyAboutFragment.this, MyBroadcastListActivity.class);
                startActivity(intent);
                break;
            case R.id.myItem4:// 设置
                MobclickAgent.onEvent(MyAboutFragment.this, "AppSettingClick");
                intent = new Intent(MyAboutFragment.this, AppSettingActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode)
        {

        }
    }

    @Override
    void initTitleBarLayout()
    {
        // The content view is set here, and registerMyInfoReceiver later looks up myItem1 to
        // myItem5 in this layout.
        setContentView(R.layout.myabout_fragment);
    }

}
