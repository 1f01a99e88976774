/*
 * Handles a tap in the interest tag grid: it logs an analytics event, stores the tapped tag's code
 * in the activity's horoscope field and marks that cell as selected in the interest adapter.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.cyririo.jinlin.domain.TagBean;

import com.umeng.analytics.MobclickAgent;

class InterestTagItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final NewTagExpertActivity activity;

    InterestTagItemClickListener(NewTagExpertActivity newtagexpertactivity)
    {
    	activity = newtagexpertactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        MobclickAgent.onEvent(activity, "NewTagExperInterestItemClick");
        activity.horoscope = ((TagBean)adapterview.getAdapter().getItem(i)).getTagCode();
        activity.interestAdapter.setSelectedTag(i, TagCategory.INTEREST);
        // Redraws the grid so the previously selected cell loses its highlight.
        activity.interestAdapter.notifyDataSetChanged();
    }
}
