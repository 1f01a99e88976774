/*
 * Fetches the server's message list in the background. On the main thread it converts each entry
 * to a PushNotification owned by the signed-in user, saves them all in one batch and tells
 * MessageActivity to refresh. GeTuiPushReceiver sets its fetchInProgress flag before starting this
 * task, and the task flips the flag back when it finishes, whether or not the fetch worked.
 */
package cn.cyririo.jinlin.receiver;

import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.activity.MessageActivity;
import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.database.CommentMessageDao;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.PushNotification;
import cn.cyririo.jinlin.domain.ReadMessageEntity;
import cn.cyririo.jinlin.domain.ReadMessageResponse;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;

import java.util.ArrayList;
import java.util.List;

public class ReadMessageSyncTask extends AsyncTask<Void, Void, Object> {

    /**
     * Used only to reach the receiver's static fetchInProgress flag.
     */
    final GeTuiPushReceiver receiver;
    private Context context ;


    public ReadMessageSyncTask(GeTuiPushReceiver receiver , Context context) {
        this.receiver = receiver;
        this.context = context ;
    }

    @Override
    protected Object doInBackground(Void... params) {
        return fetchReadMessages(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    protected Object fetchReadMessages(Void... params) {
        Object object ;
        try {
            object = JinlinApi.fetchReadMessages(context);
        } catch (MessageException e) {
           // All three failure types map to the same String, which onPostExecute treats as an
           // error and drops.
           object = new String("网络链接异常");
        } catch (ResultException e){
           object = new String("网络链接异常");
        } catch (AppException e){
           object = new String("网络链接异常");
        }

        return object;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs first so that failures and empty results also release the flag. The receiver sets
        // the flag to true before execute, so flipping it returns it to false.
        receiver.fetchInProgress = !receiver.fetchInProgress;
        if (result instanceof  String){
            // error messages are ignored
         }else{
            ReadMessageResponse response = (ReadMessageResponse) result;
            // A null result or an empty list leaves the database untouched and sends no broadcast.
            if (response != null && response.getEntities().size()>0){
                List<PushNotification> entriesToAdd = new ArrayList<PushNotification>();
                for (ReadMessageEntity readMessageEntity : response.getEntities()){
                    PushNotification notification = new PushNotification();

                    // Sender details come from the nested fromUser, the post ID becomes the uuid,
                    // and the background colour is stored through String.valueOf.
                    notification.setAvatarUrl(readMessageEntity.getFromUser().getAvatarUrl());
                    notification.setBackgroundColor(String.valueOf(readMessageEntity.getBackgroundColor()));
                    // Assumes a signed-in user, since getMe() is used directly.
                    notification.setBelongToUsername(JinlinUserEntity.getMe().getUserName());
                    notification.setContent(readMessageEntity.getContent());
                    notification.setCreated(readMessageEntity.getCreated());
                    notification.setImageUrl(readMessageEntity.getImageUrl());
                    notification.setNick(readMessageEntity.getFromUser().getNick());
                    notification.setNoreadNum(readMessageEntity.getNoreadNum());
                    notification.setPushId(readMessageEntity.getPushId());
                    notification.setTitle(readMessageEntity.getTitle());
                    notification.setType(readMessageEntity.getMessageType());
                    notification.setUsername(readMessageEntity.getFromUser().getUserName());
                    notification.setUuid(readMessageEntity.getPostId());
                    notification.setVentContent(readMessageEntity.getVentContent());
                    notification.setInnerInfo(readMessageEntity.getInnerInfo());

                    entriesToAdd.add(notification);

                }
                // Saved together after the loop, so the update broadcast fires once per sync
                // rather than once per entry.
                CommentMessageDao.getInstance().saveAll(entriesToAdd);
                MessageActivity.sendUpdateMessageBroadcast(context);
            }
        }

        super.onPostExecute(result);
    }
}
