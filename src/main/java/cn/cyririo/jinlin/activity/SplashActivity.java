/*
 * Shows the splash layout fading from 30% to full opacity over 2000 ms, with
 * SplashAnimationListener, given this activity, attached to the animation.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.cyririo.jinlin.R;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.splash_activity, null);
		setContentView(view);
		AlphaAnimation alphaAnim = new AlphaAnimation(0.3f, 1.0f);
		alphaAnim.setDuration(2000);
		view.startAnimation(alphaAnim);
		alphaAnim.setAnimationListener(new SplashAnimationListener(this));
	}

}
