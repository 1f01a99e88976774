/*
 * Shows two buttons wired to a single onClick, which picks the target by view id. Login opens
 * LoginActivity with a plain intent, and register goes through RegistActivity.start. Nothing here
 * finishes the welcome screen, so it stays below the screen it opens.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cyririo.jinlin.R;

/**
 * Entry screen for a user who is not logged in: it leads to login or to registration.
 */
public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Opens the welcome screen as the only screen of a new task, so that after a logout back does
	 * not return to the screens of the old session. NEW_TASK also allows a non-Activity context.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, WelcomeActivity.class);
		// setFlags replaces any flags already on the intent. CLEAR_TASK takes effect only together
		// with NEW_TASK, which is why both are set.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_activity);
		// The welcome screen is the bottom of its task, so there is nothing to swipe back to.
		setSwipeGestureEnabled(false);
		Button loginButton = (Button) findViewById(R.id.login_btn);
		Button registerButton = (Button) findViewById(R.id.register_btn);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			startActivity(new Intent(this, LoginActivity.class));
			break;
		case R.id.register_btn:
			RegistActivity.start(this);
			break;
		// Any other id is ignored, so the listener has no effect on other views.
		default:
			break;
		}
	}
}
