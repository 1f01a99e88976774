/*
 * Forwards every launch straight to SplashActivity and then finishes itself, so it does not stay
 * on the back stack.
 */
package cn.cyririo.jinlin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.cyririo.jinlin.activity.SplashActivity;

public class DispatchActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this,SplashActivity.class));
        finish();
    }
}
