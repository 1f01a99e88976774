/*
 * Click handler that opens the anonymous introduction screen from the held activity, then logs an
 * analytics event for that click.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class AnonymousIntroduceClickListener
    implements android.view.View.OnClickListener
{

    final AnonymousActivity activity;

    AnonymousIntroduceClickListener(AnonymousActivity anonymousactivity)
    {
        activity = anonymousactivity;
    }

    public void onClick(View view)
    {
        AnonymousIntroduceActivity.start(activity);
        MobclickAgent.onEvent(activity, "AnonymousIntroduce");
    }
}
