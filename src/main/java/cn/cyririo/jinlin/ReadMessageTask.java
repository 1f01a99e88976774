package cn.cyririo.jinlin;

import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.activity.TabBaseActivity;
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

/**
 * Fetches messages through JinlinApi.fetchReadMessages in the background, then stores each one as
 * a PushNotification row for the signed-in user.
 */
public class ReadMessageTask extends AsyncTask<Void,Void,Object> {


    final JinlinAppContext api;
    private Context context;

    public ReadMessageTask(JinlinAppContext app,Context context) {
        this.api = app;
        this.context = context;
    }

    @Override
    protected Object doInBackground(Void... params) {
        // All three exception types map to the same fixed string, so onPostExecute can tell
        // failure from success with one instanceof String check.
        try {
            return JinlinApi.fetchReadMessages(context);
        } catch (MessageException e) {
            return new String("\u7f51\u7edc\u94fe\u63a5\u5f02\u5e38");
        } catch (ResultException e) {
            return new String("\u7f51\u7edc\u94fe\u63a5\u5f02\u5e38");
        } catch (AppException e) {
            return new String("\u7f51\u7edc\u94fe\u63a5\u5f02\u5e38");
        }
    }

    @Override
    protected void onPostExecute(Object o) {
        // A String result means the fetch failed; nothing is saved and MessageActivity is not
        // refreshed.
        if (!(o instanceof String)) {
            ReadMessageResponse response = (ReadMessageResponse) o;
            // A null response or an empty entity list leaves the store and MessageActivity
            // untouched.
            if (response != null && response.getEntities().size() > 0){
                List<PushNotification> list = new ArrayList<>();
                for (ReadMessageEntity entity : response.getEntities()) {
                    PushNotification notification = new PushNotification();
                    notification.setAvatarUrl(entity.getFromUser().getAvatarUrl());
                    notification.setBackgroundColor(String.valueOf(entity.getBackgroundColor()));
                    // Every row is tagged with the signed-in user's name, so
                    // JinlinUserEntity.getMe() must be set when this runs.
                    notification.setBelongToUsername(JinlinUserEntity.getMe().getUserName());
                    notification.setContent(entity.getContent());
                    notification.setCreated(entity.getCreated());
                    notification.setImageUrl(entity.getImageUrl());
                    notification.setNick(entity.getFromUser().getNick());
                    notification.setNoreadNum(entity.getNoreadNum());
                    notification.setPushId(entity.getPushId());
                    notification.setTitle(entity.getTitle());
                    notification.setType(entity.getMessageType());
                    notification.setUsername(entity.getFromUser().getUserName());
                    notification.setUuid(entity.getPostId());
                    notification.setVentContent(entity.getVentContent());
                    notification.setInnerInfo(entity.getInnerInfo());
                    list.add(notification);
                }

                // Saving comes before the update broadcast so MessageActivity reloads with the new
                // rows already stored.
                CommentMessageDao.getInstance().saveAll(list);
                TabBaseActivity.sendUpdateMessageBroadcast(context);
            }
        }

        super.onPostExecute(o);
    }
}
