/*
 * Shows an anonymous poster's profile from the Actor passed as the "actor" extra. Its nickname
 * fills the title and name text, and its thumbnail avatar loads through the app-wide image loader
 * with the avatar options. Two rows open the anonymous-message introduction and a report action,
 * each through a listener given this activity.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.Actor;

import com.cyririo.jinlin.R;

public class AnonymousActivity extends CustomTitleBarActivity {
	
	public static void start(Context context,Actor actor){
		Intent newIntent = new Intent(context,AnonymousActivity.class);
		newIntent.putExtra("actor", actor);
		context.startActivity(newIntent);
	}
	
	private ImageView avatarView;
	private TextView nameView;
	private LinearLayout aboutLayout;
	private LinearLayout reportLayout;
	private Actor actor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra is required: without it actor is null and getNickName throws right here.
		actor  = (Actor) getIntent().getSerializableExtra("actor");
		setTitleString(actor.getNickName());
		onComplete2();
	}

	private void onComplete2() {
		avatarView = (ImageView) findViewById(R.id.anonymous_avatar);
		
		nameView = (TextView) findViewById(R.id.anonymous_name);
		nameView.setText(actor.getNickName());
		
		aboutLayout = (LinearLayout) findViewById(R.id.about_anony);
		
		reportLayout = (LinearLayout) findViewById(R.id.jubao_layout);
		
		aboutLayout.setOnClickListener(new AnonymousIntroduceClickListener(this));
		reportLayout.setOnClickListener(new ReportClickListener(this));
		
		
		// Displays the thumbnail URL rather than a full-size avatar, using the shared loader and
		// options from JinlinAppContext.
		JinlinAppContext.getInstance().getImageLoader().displayImage(actor.getThumbnailAvatorUrl(), avatarView,JinlinAppContext.getInstance().createAvatarOptions());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.anonymous_activity;
	}

	@Override
	protected void setupTitleBar() {
		setBackString("留言详情");
		setTitleString("");
		setShowBack(true);
		
	}

}
