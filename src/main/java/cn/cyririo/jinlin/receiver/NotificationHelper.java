/*
 * Posts the app's single status-bar notification. Sound and vibration come from saved settings,
 * and the tap target depends on sign-in state.
 */
package cn.cyririo.jinlin.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.cyririo.jinlin.activity.MessageActivity;
import cn.cyririo.jinlin.activity.WelcomeActivity;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.prefs.SharedPrefsStore;

import com.cyririo.jinlin.R;

public class NotificationHelper {


    private static final long[] vibratePattern = new long[]{1000, 1000, 1000, 1000};

    /**
     * Sound plays only when "mute" is false (never saved counts as true, as NewsWarnActivity shows
     * it), vibration happens unless "vibrate" is false (default on), and lights are always on.
     */
    public static void showNotification(String content, Context context) {
        int leftArgs = 0;
        if (!SharedPrefsStore.getInstance().loadBoolean(context, "mute", true)) {
            leftArgs |= Notification.DEFAULT_SOUND;
        }

        if (SharedPrefsStore.getInstance().loadBoolean(context, "vibrate", true)) {
            leftArgs |= Notification.DEFAULT_VIBRATE;
        }

        Intent intent ;
        // Users with an access token open MessageActivity; anyone else goes to WelcomeActivity.
        if (JinlinUserEntity.getMe() != null && !TextUtils.isEmpty(JinlinUserEntity.getMe().getAccessToken())){
            intent = new Intent(context,MessageActivity.class);
        }else{
            intent = new Intent(context, WelcomeActivity.class);
        }
        // Brings an existing instance of the activity to the front instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call updates
        // it instead of creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // For example, mute saved as false and vibrate never saved gives DEFAULT_SOUND |
        // DEFAULT_VIBRATE | DEFAULT_LIGHTS. The content doubles as the ticker, and auto-cancel
        // removes the notification once tapped.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("近邻")
                .setContentText(content)
                .setTicker(content)
                .setDefaults(leftArgs | Notification.DEFAULT_LIGHTS)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // replace any earlier notification with the same id
        mNotificationManager.cancel(1);

        mNotificationManager.notify(1, mBuilder.build());
    }
}
