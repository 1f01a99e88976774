/*
 * Shows or hides the interest tag grid on each click and swaps the arrow image to match, after
 * logging an analytics event.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class InterestTagToggleListener implements android.view.View.OnClickListener
{
    final NewTagExpertActivity activity;

    InterestTagToggleListener(NewTagExpertActivity newtagexpertactivity)
    {
    	activity = newtagexpertactivity;
    }

    public void onClick(View view)
    {
        MobclickAgent.onEvent(activity, "NewTagExperInterestClick");
        // 0 is View.VISIBLE; a visible grid is collapsed with the down arrow, and a grid that is
        // GONE or INVISIBLE is shown with the up arrow.
        if(activity.interestGrid.getVisibility() == 0)
        {
            activity.interestGrid.setVisibility(View.GONE);
            activity.interestImage.setImageResource(com.cyririo.jinlin.R.drawable.down);
        } else
        {
            activity.interestGrid.setVisibility(View.VISIBLE);
            activity.interestImage.setImageResource(com.cyririo.jinlin.R.drawable.up);
        }
    }
}
