/*
 * Handles push broadcasts. A payload action is parsed as a PushNotification; comment pushes for a
 * signed-in user are saved and start at most one background sync of read messages. Any parsed
 * payload then alerts the user, with a system notification when another app is in front or just a
 * sound otherwise, and tells MessageActivity to refresh. A client-ID action saves the ID and hands
 * it to ClientIdManager. The static fetchInProgress flag is shared with ReadMessageSyncTask, which
 * clears it.
 */
package cn.cyririo.jinlin.receiver;

import com.alibaba.fastjson.JSON;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.cyririo.jinlin.activity.MessageActivity;
import cn.cyririo.jinlin.database.CommentMessageDao;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.PushNotification;
import cn.cyririo.jinlin.utils.UserPrefs;

import com.cyririo.jinlin.R;

import java.util.List;

public class GeTuiPushReceiver extends BroadcastReceiver {

    /**
     * Static, so it holds across receiver instances. It is set here before a sync starts and
     * flipped back in ReadMessageSyncTask.onPostExecute; both run on the main thread, so only one
     * sync runs at a time.
     */
    static boolean fetchInProgress = false ;
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        switch (bundle.getInt("action")) {
            case 10001: { // message payload
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // Decoded with the platform default charset.
                    String data = new String(payload);
                    Log.e("data", "--" + data);
                    PushNotification pushNotification = JSON.parseObject(data, PushNotification.class);
                    if ("comment".equals(pushNotification.getType()) && JinlinUserEntity.getMe() != null && !TextUtils.isEmpty(JinlinUserEntity.getMe().getAccessToken())) {
                        //写数据库
                        pushNotification.setBelongToUsername(JinlinUserEntity.getMe().getUserName());
                        CommentMessageDao.getInstance().save(pushNotification);
                        //拉数据
                        if(!fetchInProgress){
                            fetchInProgress = true ;
                            ReadMessageSyncTask readMessageSyncTask = new ReadMessageSyncTask(GeTuiPushReceiver.this , context);
                            readMessageSyncTask.execute();
                        }
                    }
                    //提示用户
                    if (isAppInBackground(context)) {
                        // Non-comment pushes and signed-out users still reach this alert; only the
                        // save and the sync depend on the checks above.
                        NotificationHelper.showNotification(pushNotification.getInfo(), context);
                    } else {
                        //if app in foreground , playing sound only
                        MediaPlayer mp = MediaPlayer.create(context, R.raw.message);
                        mp.start();
                    }
                    MessageActivity.sendUpdateMessageBroadcast(context);
                }
                break;
            }
            case 10002: { // client id
                String clientId = bundle.getString("clientid");
                //save client id;
                UserPrefs.saveClientId(context, clientId);
                // Authorization with the server starts only once a push token has also been
                // registered.
                ClientIdManager.getInstance().registerClientId(context, clientId);
                break;
            }
            default:
                break;
        }
    }


    public static boolean isAppInBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // getRunningTasks(1) returns at most the top task. An empty list counts as foreground, so
        // only the sound plays.
        return !tasks.isEmpty() && !tasks.get(0).topActivity.getPackageName().equals(context.getPackageName());
    }

}
