/*
 * Handles the report button by showing a confirmation toast and logging an analytics event; it
 * makes no other call.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import cn.cyririo.jinlin.widget.CustomToast;

import com.umeng.analytics.MobclickAgent;

class ReportClickListener implements android.view.View.OnClickListener
{
    final AnonymousActivity activity;

    ReportClickListener(AnonymousActivity anonymousactivity)
    {
    	activity = anonymousactivity;
    }

    public void onClick(View view)
    {
        CustomToast.makeText(activity, "\u4E3E\u62A5\u6210\u529F", false).show();
        MobclickAgent.onEvent(activity, "AnonymousJubao");
    }
}
