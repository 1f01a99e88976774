/*
 * Click handler that saves the chosen community location for the current user and returns the
 * selected nickname to the caller. When the app reports no network, it shows a toast and stops.
 * Otherwise it builds a community entry from the selected nickname and point and starts a
 * background save. It then sets the result and finishes without waiting for that save to complete.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.AppLocation;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.RegisterCommunity;
import cn.cyririo.jinlin.utils.NetworkState;
import cn.cyririo.jinlin.widget.CustomToast;

import java.util.HashMap;

class SaveLocationClickListener
    implements android.view.View.OnClickListener
{

    final NewBaiduMapActivity activity;

    SaveLocationClickListener(NewBaiduMapActivity newbaidumapactivity)
    {
        activity = newbaidumapactivity;
    }

    public void onClick(View view)
    {
        if (JinlinAppContext.getInstance().getSettings().getNetworkStatus() == NetworkState.NETWORK_STATUS_DISCONNECTED)
        {
            CustomToast.makeText(activity, "\u4FDD\u5B58\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u4F60\u7684\u7F51\u7EDC\u72B6\u51B5", false).show();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        RegisterCommunity registercommunity = new RegisterCommunity();
        // An empty selected nickname falls back to the user's existing community nickname when one
        // exists; otherwise the empty value is kept and sent.
        if (TextUtils.isEmpty(activity.selectedNick) && JinlinUserEntity.getMe().getCommunity() != null && !TextUtils.isEmpty(JinlinUserEntity.getMe().getCommunity().getCommunityNick()))
            activity.selectedNick = JinlinUserEntity.getMe().getCommunity().getCommunityNick();
        registercommunity.setCommunityNick(activity.selectedNick);
        // A point must already be selected. The location takes longitude first, then latitude.
        registercommunity.setLocation(new AppLocation(Double.valueOf(activity.selectedLatLng.longitude), Double.valueOf(activity.selectedLatLng.latitude)));
        map.put("community", registercommunity);
        (new TagSaveTask(activity, JinlinUserEntity.getMe().getUserName(), map)).execute(new Void[0]);
        Intent intent = new Intent(activity, PersonalActivity.class);
        intent.putExtra("data", activity.selectedNick);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
