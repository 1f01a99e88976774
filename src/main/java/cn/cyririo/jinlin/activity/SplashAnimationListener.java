/*
 * When the splash animation ends, routes to the welcome screen if no user is stored. Otherwise it
 * refreshes that user's profile in the background and opens the main screen. In both cases it
 * applies the pop transition and finishes the splash.
 */
package cn.cyririo.jinlin.activity;

import android.content.Intent;
import android.view.animation.Animation;

import cn.cyririo.jinlin.domain.JinlinUserEntity;

import com.cyririo.jinlin.R;

class SplashAnimationListener implements Animation.AnimationListener {

    final SplashActivity activity;

   SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (JinlinUserEntity.getMe() == null) {
            // 进入欢迎页
        	Intent intent = new Intent(activity,WelcomeActivity.class);
    		activity.startActivity(intent);
        } else {
        	//拉取用户信息,存入本地
        	new FetchUserInfoTask(activity,activity, JinlinUserEntity.getMe().getUserName()).execute();
        	// 进入主页面
            Intent intent = new Intent(activity,JinlinActivity.class);
    		activity.startActivity(intent);
        }
        // Must follow startActivity to apply to that transition; finish then removes the splash
        // from the back stack, so Back does not return to it.
        activity.overridePendingTransition(R.anim.pop_in, R.anim.pop_out);
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
