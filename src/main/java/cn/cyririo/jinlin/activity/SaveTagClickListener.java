/*
 * Saves the chosen live, server and horoscope tags and the mobile setting. With a network it
 * starts a TagSaveTask with these values, then writes the same values into the current user,
 * stores that user in preferences, announces the change and closes the screen. Without a network
 * it only shows a toast.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.utils.NetworkState;
import cn.cyririo.jinlin.utils.UserPrefs;
import cn.cyririo.jinlin.widget.CustomToast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class SaveTagClickListener implements android.view.View.OnClickListener
{
    final NewTagExpertActivity activity;

    SaveTagClickListener(NewTagExpertActivity newtagexpertactivity)
    {
    	activity = newtagexpertactivity;
    }

    public void onClick(View view)
    {
        MobclickAgent.onEvent(activity, "NewTagExperSaveTagClick");
        if(JinlinAppContext.getInstance().getSettings().getNetworkStatus() == NetworkState.NETWORK_STATUS_DISCONNECTED)
        {
            CustomToast.makeText(activity, "\u4FDD\u5B58\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u4F60\u7684\u7F51\u7EDC\u72B6\u51B5", false).show();
        } else
        {
            // The four keys name the fields handed to TagSaveTask; the values come straight from
            // the activity's current selections.
            HashMap hashmap = new HashMap();
            hashmap.put("tag_live", activity.liveTag);
            hashmap.put("tag_server", activity.serverTag);
            hashmap.put("tag_horoscope", activity.horoscope);
            hashmap.put("mobile_open", activity.mobileEnabled);
            (new TagSaveTask(activity, JinlinUserEntity.getMe().getUserName(), hashmap)).execute(new Void[0]);
            // The local user is updated without waiting for the task's outcome, so the app shows
            // the new tags while the request may still be running.
            JinlinUserEntity jinlinuserentity = JinlinUserEntity.getMe();
            jinlinuserentity.setTagLive(activity.liveTag);
            jinlinuserentity.setTagServer(activity.serverTag);
            jinlinuserentity.setHoroscope(activity.horoscope);
            jinlinuserentity.setMobileOpen(activity.mobileEnabled);
            UserPrefs.saveLoginUser(activity, null, jinlinuserentity);
            JinlinAppContext.getInstance().broadcastUserInfoChange(activity, jinlinuserentity);
            activity.finish();
        }
    }
}
