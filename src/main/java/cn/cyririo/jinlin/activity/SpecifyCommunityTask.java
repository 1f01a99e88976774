/*
 * Looks up communities matching a query within a region in the background and refreshes the map
 * activity's list with the matches. doInBackground returns either the response or a message
 * string. onPostExecute shows a failure toast for a string and otherwise refreshes the list.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.SpecifyCommunityResponse;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.widget.CustomToast;

class SpecifyCommunityTask extends AsyncTask<Void, Void, Object>
{

    final NewBaiduMapActivity activity;
    private Context context;
    private String query;
    private String region;

    public SpecifyCommunityTask(NewBaiduMapActivity newbaidumapactivity, Context context1, String s, String s1)
    {
        activity = newbaidumapactivity;
        context = context1;
        query = s;
        region = s1;
    }

    protected Object doInBackground(Void avoid[])
    {
        Object obj;
        try
        {
            obj = JinlinApi.fetchCommunityByPair(context, query, region);
        }
        catch (MessageException messageexception)
        {
            return new String("\u7F51\u7EDC\u8FDE\u63A5\u9519\u8BEF");
        }
        catch (ResultException resultexception)
        {
            return new String("\u8BA4\u8BC1\u5931\u8D25");
        }
        catch (AppException appexception)
        {
            return new String(appexception.toString());
        }
        return obj;
    }

    protected void onPostExecute(Object obj)
    {
        // Every error kind ends here with one generic toast, and the list is not refreshed.
        if (obj instanceof String)
        {
            CustomToast.makeText(activity, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25", false).show();
        } else
        {
            obj = (SpecifyCommunityResponse)obj;
            // A null response and an empty entity list both lead to refreshList with null rather
            // than an empty list.
            if (obj != null && ((SpecifyCommunityResponse) (obj)).getEntities().size() > 0)
                activity.refreshList(((SpecifyCommunityResponse) (obj)).getEntities(), false);
            else
                activity.refreshList(null, false);
        }
        super.onPostExecute(obj);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
    }
}
