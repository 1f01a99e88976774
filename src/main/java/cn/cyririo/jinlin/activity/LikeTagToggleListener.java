/*
 * Collapses or expands the like tag grid on each click and switches its arrow image between down
 * and up, logging an analytics event first.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class LikeTagToggleListener implements android.view.View.OnClickListener
{
    final NewTagExpertActivity activity;

    LikeTagToggleListener(NewTagExpertActivity newtagexpertactivity)
    {
        activity = newtagexpertactivity;
    }

    public void onClick(View view)
    {
        MobclickAgent.onEvent(activity, "NewTagExperLikeClick");
        // Only a grid equal to View.VISIBLE (0) is hidden; any other state is made visible.
        if(activity.likeGrid.getVisibility() == 0)
        {
            activity.likeGrid.setVisibility(View.GONE);
            activity.likeImage.setImageResource(com.cyririo.jinlin.R.drawable.down);
        } else
        {
            activity.likeGrid.setVisibility(View.VISIBLE);
            activity.likeImage.setImageResource(com.cyririo.jinlin.R.drawable.up);
        }
    }
}
