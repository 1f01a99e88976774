/*
 * Submits a comment on a vent entity in the background and reports the outcome on the comment
 * screen. onPreExecute disables the send button. onPostExecute re-enables it and dismisses the
 * progress dialog that the click handler stored on the activity. It then either shows a failure
 * toast, or shows a success toast, sets a result and closes.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcastListResponse;
import cn.cyririo.jinlin.domain.broadcast.VentEntity;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.widget.CustomToast;

class SubmitCommentTask
    extends AsyncTask<Void, Void, Object>
{
    final NBSendCommentActivity activity;
    private String content;
    private VentEntity vent;

    public SubmitCommentTask(NBSendCommentActivity nbsendcommentactivity, VentEntity vententity, String s)
    {
        activity = nbsendcommentactivity;
        vent = vententity;
        content = s;
    }

    /**
     * Every failure is returned as a String, which onPostExecute uses as its only error test.
     */
    protected Object doInBackground(Void avoid[])
    {
        Object obj;
        try
        {
            obj = JinlinApi.postVent(vent, content, activity);
        }
        catch (MessageException messageexception)
        {
            return new String("\u7F51\u7EDC\u4E0D\u7ED9\u529B\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5.");
        }
        catch (ResultException resultexception)
        {
            return new String("\u6743\u9650\u9A8C\u8BC1\u9519\u8BEF.");
        }
        catch (AppException appexception)
        {
            return new String(appexception.toString());
        }
        return obj;
    }

    protected void onPostExecute(Object obj)
    {
        // The button and dialog are restored before the branch, so both outcomes leave the screen
        // usable.
        activity.sendButton.setEnabled(true);
        if (activity.progressBar != null && activity.progressBar.isShowing())
        {
            activity.progressBar.dismiss();
            activity.progressBar = null;
        }
        if (obj instanceof String)
        {
            CustomToast.makeText(activity, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25", false).show();
        } else
        {
            CustomToast.makeText(activity, "\u70B9\u8BC4\u6210\u529F", false).show();
            // Only a list response carries a broadcast back, and only its first entry, at index 0,
            // is sent; an empty list would throw here. Any other successful result closes without
            // setting a result.
            if (obj instanceof JinlinBroadcastListResponse)
            {
                JinlinBroadcast broadcast = ((JinlinBroadcastListResponse)obj).getBroadcastList().get(0);
                Intent intent = new Intent(activity, NBBroadcastDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", broadcast);
                intent.putExtras(bundle);
                // The broadcast travels under the "data" key.
                activity.setResult(Activity.RESULT_OK, intent);
            }
            activity.close();
        }
        super.onPostExecute(obj);
    }

    protected void onPreExecute()
    {
        // Disabling the button here, on the UI thread before the request starts, stops a second
        // submit while this one runs.
        activity.sendButton.setEnabled(false);
        super.onPreExecute();
    }
}
