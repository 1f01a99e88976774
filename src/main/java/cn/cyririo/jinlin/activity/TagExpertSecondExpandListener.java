/*
 * Toggles the service tag section of TagExpertActivity on each click, flipping serviceExpanded and
 * switching the container's visibility and the status icon together.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import com.cyririo.jinlin.R;

class TagExpertSecondExpandListener implements View.OnClickListener {

	final TagExpertActivity activity;

	TagExpertSecondExpandListener(TagExpertActivity activity1) {
		super();
		activity = activity1;
	}

	@Override
	public void onClick(View v) {
		// Expanded pairs with the down icon and collapsed with the up icon; the flag, visibility
		// and icon must change together to stay in step.
		if (!activity.serviceExpanded) {
			activity.serviceContainer.setVisibility(View.VISIBLE);
			activity.serviceExpanded = !activity.serviceExpanded;
			activity.serviceStatusIcon.setImageResource(R.drawable.down);
		} else {
			activity.serviceContainer.setVisibility(View.GONE);
			activity.serviceExpanded = !activity.serviceExpanded;
			activity.serviceStatusIcon.setImageResource(R.drawable.up);
		}
	}

}
