/*
 * Saves the career choice by handing it back to the caller. After logging an analytics event and
 * checking that the network is not disconnected, it puts the selected career's name and the widget
 * id into a RESULT_OK intent and finishes the activity.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.Career;
import cn.cyririo.jinlin.utils.NetworkState;
import cn.cyririo.jinlin.widget.CustomToast;

import com.umeng.analytics.MobclickAgent;

class CareerSaveClickListener implements android.view.View.OnClickListener
{
    final PersonalCareerActivity activity;

    CareerSaveClickListener(PersonalCareerActivity personalcareeractivity)
    {
    	activity = personalcareeractivity;
    }

    public void onClick(View view)
    {
        MobclickAgent.onEvent(activity, "PersonalCareerSaveClick");
        // With no network only a toast is shown and the activity stays open.
        if(JinlinAppContext.getInstance().getSettings().getNetworkStatus() == NetworkState.NETWORK_STATUS_DISCONNECTED)
        {
            CustomToast.makeText(activity, "\u4FDD\u5B58\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u4F60\u7684\u7F51\u7EDC\u72B6\u51B5", false).show();
        } else
        {
            Intent intent = new Intent(activity, cn.cyririo.jinlin.activity.PersonalActivity.class);
            // Reads careerList at selectedPosition, so a career must be selected before this runs.
            intent.putExtra("selectType", activity.careerList.get(activity.selectedPosition).getName());
            intent.putExtra("widgetId", activity.widgetId);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
