/*
 * Sends one prepared broadcast to the server off the main thread and reports the outcome on the
 * activity. Exceptions from the API call become String results in the background step, and
 * onPostExecute treats any String as failure. Any other result counts as success, which refreshes
 * the broadcast list and closes the activity. The progress dialog and send button are restored on
 * both paths.
 */
package cn.cyririo.jinlin.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.BroadcastUpdateAction;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.domain.broadcast.Page;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.widget.CustomToast;

class BroadcastSendTask extends AsyncTask<Void, Void, Object>
{
	final NewSendBroadcastActivity activity;
    /**
     * Broadcast built by SendBroadcastClickListener; only its first page is read here.
     */
    private JinlinBroadcast broadcast;
    /**
     * Uploaded image name; when it is null or empty, the page's image URL is left as it was.
     */
    private String imageName;

    @Override
	protected Object doInBackground(Void... params) {
		return sendInBackground(params);

    }

	public BroadcastSendTask(NewSendBroadcastActivity newsendbroadcastactivity, JinlinBroadcast jinlinbroadcast, String s)
    {
    	activity = newsendbroadcastactivity;
        broadcast = jinlinbroadcast;
        imageName = s;
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    protected Object sendInBackground(Void... avoid)
    {
        Object obj;
        try
        {
            // Needs at least one page, which SendBroadcastClickListener adds before starting this
            // task.
            Page page = broadcast.getPages().get(0);
            // an uploaded image is published under its CDN address
            if(!TextUtils.isEmpty(imageName))
            {
                // Replaces the local file path that SendBroadcastClickListener put into the page
                // with an address built by prefixing the uploaded name.
                page.setImageUrl("http://images.example/" + imageName);
            }
            obj = JinlinApi.updateBroadcast(broadcast, activity);
        }
        catch(MessageException messageexception)
        {
            // Each handled exception becomes a String, so onPostExecute can tell failure from
            // success by the result's type alone.
            obj = new String("\u7F51\u7EDC\u4E0D\u7ED9\u529B\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5.");
        }
        catch(ResultException resultexception)
        {
            obj = new String("\u6743\u9650\u9A8C\u8BC1\u9519\u8BEF.");
        }
        catch(AppException appexception)
        {
            obj = new String(appexception.toString());
        }
        return obj;
    }

    protected void onPostExecute(Object obj)
    {
        // Runs before the result is examined, so the dialog and button recover on both paths.
        if(activity.progress != null)
        {
            activity.progress.dismiss();
        }
        activity.sendButton.setEnabled(true);
        if(obj instanceof String)
        {
            CustomToast.makeText(activity, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5", false).show();
            // The user sees one general toast; the specific message reaches only the log.
            Log.i(NewSendBroadcastActivity.TAG4, (String)obj);
        } else
        {
            CustomToast.makeText(activity, "\u53D1\u9001\u6210\u529F,\u53EF\u5728\u6211\u7684\u7559\u8A00\u67E5\u770B\u8BE6\u60C5", false).show();
            BroadcastUpdateAction.broadcastChange(cn.cyririo.jinlin.domain.BroadcastUpdateAction.Action.REFRESH_LIST, null, activity);
            // On success, other screens are told to refresh their broadcast lists, then the
            // activity leaves with the pop animation.
            activity.finish();
            activity.overridePendingTransition(com.cyririo.jinlin.R.anim.mapsearch_pop_in, com.cyririo.jinlin.R.anim.mapsearch_pop_out);
        }
        super.onPostExecute(obj);
    }
}
