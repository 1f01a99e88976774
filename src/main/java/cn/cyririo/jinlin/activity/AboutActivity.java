/*
 * Runs the about screen. A back row and a music toggle each get a listener that is given this
 * activity. The `player` field, when non-null, is paused in onPause, restarted in onResume, and
 * stopped and released in onDestroy. Analytics session reporting follows resume and pause.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends Activity{
	
	public static void start(Context context){
		Intent intent = new Intent(context, AboutActivity.class);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		LinearLayout backLinearLayout = (LinearLayout) findViewById(R.id.back);
		backLinearLayout.setOnClickListener(new AboutFinishClickListener(this));
		ToggleButton checkBox = (ToggleButton) findViewById(R.id.checkbox);
		checkBox.setOnCheckedChangeListener(new MusicToggleListener(this));
	}
	
	/**
	 * Null until something assigns it, which this class never does, so each lifecycle hook checks
	 * for null before touching it.
	 */
	MediaPlayer player;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(player != null){
			player.stop();
			player.release();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Restarts only a paused player, so resuming never calls start on one that is already
		// playing.
		if(player != null && !player.isPlaying()){
			player.start();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		if(player != null && player.isPlaying()){
			player.pause();
		}
	}

}
