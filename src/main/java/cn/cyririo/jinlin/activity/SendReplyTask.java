/*
 * Posts a reply with one image path and text in the background, then resets the detail screen's
 * reply input. The send button is disabled in onPreExecute and re-enabled in onPostExecute, so it
 * stays off while the request runs. The result, or an error string, goes to the activity's shared
 * response dispatcher.
 */
package cn.cyririo.jinlin.activity;

import android.os.AsyncTask;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.broadcast.BroadcastReplyEntity;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

class SendReplyTask extends AsyncTask<Void, Void, Object>
{

    final NBBroadcastDetailActivity activity;
    private String content;
    private List<String> imagePaths;
    private BroadcastReplyEntity reply;

    /**
     * The third argument is the single image path and the fourth is the text; the image list
     * always holds exactly one entry, which may be null.
     */
    public SendReplyTask(NBBroadcastDetailActivity nbbroadcastdetailactivity, BroadcastReplyEntity broadcastreplyentity, String s, String s1)
    {
        activity = nbbroadcastdetailactivity;
        imagePaths = new ArrayList<>();
        reply = broadcastreplyentity;
        content = s1;
        imagePaths.add(s);
    }

    protected Object doInBackground(Void avoid[])
    {
        Object obj;
        try
        {
            obj = JinlinApi.postBroadcastReply(reply, imagePaths, content, activity);
        }
        catch (MessageException messageexception)
        {
            return "\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5.";
        }
        catch (ResultException resultexception)
        {
            return "权限验证错误.";
        }
        catch (AppException appexception)
        {
            return appexception.toString();
        }
        return obj;
    }

    protected void onPostExecute(Object obj)
    {
        // The saved name, the input and the pending flag are reset before dispatch, whether the
        // send succeeded or failed.
        UserPrefs.saveActorName(activity, activity.replyToUserName, "");
        activity.resetInput();
        activity.pendingReply = true;
        NBBroadcastDetailActivity.dispatchBroadcastResponse(activity, obj, null, null);
        activity.sendButton.setEnabled(true);
        super.onPostExecute(obj);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.sendButton.setEnabled(false);
    }
}
