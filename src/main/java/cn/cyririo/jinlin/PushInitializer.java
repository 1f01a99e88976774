package cn.cyririo.jinlin;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.utils.ForegroundListener;
import cn.cyririo.jinlin.utils.UserPrefs;

import com.igexin.sdk.PushManager;

/**
 * Runs push and chat setup each time the app comes to the foreground; going to the background does
 * nothing.
 */
class PushInitializer implements ForegroundListener {

    final JinlinApplicatoin app;

    PushInitializer(JinlinApplicatoin app) {
        this.app = app;
    }

    @Override
    public void onForeground() {
        // Chat login is scheduled only for a user who has an access token and is not yet logged in
        // to chat.
        if(JinlinUserEntity.getMe() != null && !TextUtils.isEmpty(JinlinUserEntity.getMe().getAccessToken()) && !UserPrefs.isChatLoggedIn(app))
        {
            // new Handler() binds to the calling thread's Looper, so onForeground must run on a
            // Looper thread; login then fires 2000 ms later there.
            Handler handler = new Handler();
            handler.postDelayed(new PushStartRunnable(this),2000);
        }

        PushManager.getInstance().initialize(app.getApplicationContext());

        Log.e("GeTuiPushReceiver","ISOpen-->"+PushManager.getInstance().isPushTurnedOn(app.getApplicationContext()));
        NotificationManager mNotificationManager = (NotificationManager) app
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification this app has posted once it is back in the foreground.
        mNotificationManager.cancelAll();
    }

    @Override
    public void onBackground()
    {}

}
