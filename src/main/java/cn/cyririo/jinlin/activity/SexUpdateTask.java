/*
 * Updates the current user's profile fields on the server in the background and fetches the
 * result. Known exceptions become String results, and onPostExecute treats any String as failure
 * and shows a toast. Otherwise the returned profile is converted to a JinlinUserEntity and saved
 * as the login user, then the activity returns RESULT_OK and finishes.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.JinlinUserInfoEntity;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.utils.UserPrefs;
import cn.cyririo.jinlin.widget.CustomToast;

import java.util.HashMap;

public class SexUpdateTask extends AsyncTask<Void, Void, Object>
{
	final PersonalSexActivity activity;
    /**
     * Used for the API call and for saving preferences; SexSaveClickListener passes the activity
     * itself.
     */
    private Context context;
    private String userName;
    /**
     * Field map sent to the server, such as the single "sex" entry built by SexSaveClickListener.
     */
    private HashMap params;

    @Override
	protected Object doInBackground(Void... params) {
		return requestInBackground(params);

    }

	public SexUpdateTask(PersonalSexActivity personalsexactivity, Context context1, String s, HashMap hashmap)
    {
    	activity = personalsexactivity;
        context = context1;
        userName = s;
        params = hashmap;
    }

    protected Object requestInBackground(Void... avoid)
    {
        Object obj;
        try
        {
            obj = JinlinApi.updateProfileAndFetch(context, userName, params);
        }
        catch(MessageException messageexception)
        {
            // Each exception type maps to its own message, but onPostExecute never shows it; only
            // the result's type matters.
            obj = new String("\u7F51\u7EDC\u5F02\u5E38");
        }
        catch(ResultException resultexception)
        {
            obj = new String("\u8BA4\u8BC1\u5931\u8D25");
        }
        catch(AppException appexception)
        {
            obj = new String(appexception.toString());
        }
        return obj;
    }

    protected void onPostExecute(Object obj)
    {
        if(obj instanceof String)
        {
            // On failure the activity stays open and no result is set.
            CustomToast.makeText(activity, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25", false).show();
        } else
        {
            // On success, the fetched profile replaces the stored login user before RESULT_OK
            // is returned to the caller.
            UserPrefs.saveLoginUser(context, null, JinlinUserEntity.fromJinlinUserInfoEntity((JinlinUserInfoEntity)obj));
            // The intent carries no extras; the caller learns of the change from RESULT_OK and the
            // saved user.
            Intent intent = new Intent(activity, cn.cyririo.jinlin.activity.PersonalActivity.class);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        super.onPostExecute(obj);
    }
}
