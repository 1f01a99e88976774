/*
 * Handles a tap in the server tag grid: it logs an event, stores the tapped tag's code in
 * serverTag and marks that cell selected in serverAdapter under the SERVER category.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.cyririo.jinlin.domain.TagBean;

import com.umeng.analytics.MobclickAgent;

class ServerTagItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final NewTagExpertActivity activity;

    ServerTagItemClickListener(NewTagExpertActivity newtagexpertactivity)
    {
    	activity = newtagexpertactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        MobclickAgent.onEvent(activity, "NewTagExperServerItemClick");
        activity.serverTag = ((TagBean)adapterview.getAdapter().getItem(i)).getTagCode();
        activity.serverAdapter.setSelectedTag(i, TagCategory.SERVER);
        // Redraws the grid so the highlight moves to the new cell.
        activity.serverAdapter.notifyDataSetChanged();
    }
}
