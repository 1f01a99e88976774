/*
 * Expands or collapses the server tag grid on each click; the arrow image shows up when the grid
 * is open and down when it is closed. An analytics event is logged first.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ServerTagToggleListener implements android.view.View.OnClickListener
{
    final NewTagExpertActivity activity;

    ServerTagToggleListener(NewTagExpertActivity newtagexpertactivity)
    {
    	activity = newtagexpertactivity;
    }

    public void onClick(View view)
    {
        MobclickAgent.onEvent(activity, "NewTagExperServerClick");
        // Compares with View.VISIBLE (0); INVISIBLE is treated like GONE and opens the grid.
        if(activity.serverGrid.getVisibility() == 0)
        {
            activity.serverGrid.setVisibility(View.GONE);
            activity.serverImage.setImageResource(com.cyririo.jinlin.R.drawable.down);
        } else
        {
            activity.serverGrid.setVisibility(View.VISIBLE);
            activity.serverImage.setImageResource(com.cyririo.jinlin.R.drawable.up);
        }
    }
}
