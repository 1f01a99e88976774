/*
 * Looks up a chat sender's profile in the background, with the raw sender ID as fallback if the
 * lookup fails. Back on the main thread, it stores a message record for the signed-in user, tells
 * MessageActivity to refresh and may show a notification naming the sender.
 */
package cn.cyririo.jinlin.receiver;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.activity.MessageActivity;
import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.database.MessageDao;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.JinlinUserInfoEntity;
import cn.cyririo.jinlin.domain.Message;
import cn.cyririo.jinlin.domain.Message$Type;

class NewMessageTask extends AsyncTask{

    final MessageReceiver receiver;
    final Context context;
    final String from;
    final String messageId;


    NewMessageTask(MessageReceiver receiver,Context context,String from,String messageId){
        this.receiver = receiver;
        this.context = context;
        this.from = from;
        this.messageId = messageId;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast succeeds only when execute got a Void[] array, as MessageReceiver passes. A
        // bare execute() would supply an Object[] and throw ClassCastException.
        return fetchSenderInfo((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        notifyNewMessage((JinlinUserInfoEntity)result);
    }

    protected JinlinUserInfoEntity fetchSenderInfo(Void... params){
        JinlinUserInfoEntity entity;
        try{
            entity = JinlinApi.fetchUserInfo(context,from);
        }catch(Exception error){
            Log.i("MessageReceiver", error.toString());
            entity = null;
        }
        return entity;
    }

    protected void notifyNewMessage(JinlinUserInfoEntity fromUserInfo){
        String from = this.from;
        if(fromUserInfo != null){
            from = fromUserInfo.getNick();
        }
        Message message = new Message();
        message.setUuid(String.valueOf(System.currentTimeMillis()));
        message.setCreatedTime(System.currentTimeMillis());
        message.setType(Message$Type.MESSAGE);
        message.setTitle("给你发了一条消息");
        message.setContent("");
        message.setIsAnonymous(false);
        // The chat message ID is kept in the activity field.
        message.setActivity(messageId);
        // Assumes a signed-in user, since getMe() is used directly.
        MessageDao.getInstance().save(JinlinUserEntity.getMe().getUserName(),message);
        MessageActivity.sendUpdateMessageBroadcast(context);
        // Compares the raw sender ID in the field, not the nick held by the local variable,
        // ignoring case. When they match, no notification is shown.
        if(!JinlinAppContext.getInstance().getLastImageUrl().equalsIgnoreCase(this.from)){
            NotificationHelper.showNotification(from+":给你发了一条消息", context);
        }
    }
}
