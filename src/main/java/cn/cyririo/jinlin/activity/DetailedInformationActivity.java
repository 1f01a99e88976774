/*
 * Shows a user's profile from an intent extra that may be a JinlinEntities or an Actor; an Actor
 * is converted with fromActor, so the layout always receives JinlinEntities. When an entity is
 * present, the title becomes its nickname and UserInfoLoadTask is started with its username. The
 * chat button is hidden for the current user's own profile or when hideChat is set. An optional
 * back text replaces the default set in setupTitleBar.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.cyririo.jinlin.domain.Actor;
import cn.cyririo.jinlin.domain.JinlinEntities;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.widget.UserDetailInfoLinearLayout;

import com.cyririo.jinlin.R;

import java.io.Serializable;

/**
 * 个人详细资料
 */
public class DetailedInformationActivity extends CustomTitleBarActivity implements View.OnClickListener {
     public  static final String  TAG= DetailedInformationActivity.class.getSimpleName();

    UserDetailInfoLinearLayout userDetailLayout;
	private View beginChatButton;
    private boolean hideChat = false;
	private String backString2;
	JinlinEntities entities;
	private  Object infoObject ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		infoObject = getIntent().getSerializableExtra("jinlinEntitys");
		// Any other type, or null, leaves entities null: there is then no title, no load task and
		// no visibility change.
		if (infoObject instanceof JinlinEntities){
			entities = (JinlinEntities) infoObject;
			userDetailLayout.setJinLinUiValue(entities);
		}else if (infoObject instanceof Actor){
			Actor  actor= (Actor) infoObject;
			entities = JinlinEntities.fromActor(actor);
			userDetailLayout.setJinLinUiValue(entities);
		}
		if (entities!=null){
			setTitleString(entities.getNick());
			new UserInfoLoadTask(this,this,entities.getUsername()).execute();
		}
		hideChat =getIntent().getBooleanExtra("hideChat",false);
		backString2 =getIntent().getStringExtra("backString");

		beginChatButton = findViewById(R.id.begin_chat);
		if (entities!=null){
			// Compares usernames with the signed-in user to hide chat on one's own profile.
			if (JinlinUserEntity.getMe().getUserName().equals(entities.getUsername())){
				beginChatButton.setVisibility(View.GONE);
			}else{
				beginChatButton.setVisibility(View.VISIBLE);
			}
		}
		// hideChat overrides the visibility chosen above.
		if (hideChat){
			beginChatButton.setVisibility(View.GONE);
		}
		// Only a non-empty value replaces the default "详细信息" back text.
		if (!TextUtils.isEmpty(backString2)){
			setBackString(backString2);
		}

		beginChatButton.setOnClickListener(new DetailInfoChatClickListener(this));
	}



	private void initViews() {
		userDetailLayout = (UserDetailInfoLinearLayout) findViewById(R.id.userDetail_layout);
	}


	@Override
	public void onClick(View v) {

	}


	public   static   void start(Context activity, Object obj, boolean hideChat, String backString ){
		Intent intent =new Intent(activity,DetailedInformationActivity.class);
		// obj must be Serializable, or this cast throws ClassCastException.
		intent.putExtra("jinlinEntitys", (Serializable) obj);
        intent.putExtra("hideChat", hideChat);
        intent.putExtra("backString", backString);

		activity.startActivity(intent);

	}


	@Override
	protected int getLayoutId() {
		return R.layout.detailedinformation_activity;
	}

	@Override
	protected void setupTitleBar() {
		setBackString("详细信息");
		setTitleString("");
		setShowBack(true);
	}
}
