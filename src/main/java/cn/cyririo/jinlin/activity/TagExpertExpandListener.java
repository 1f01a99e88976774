/*
 * Toggles the life tag section of TagExpertActivity on each click, flipping lifeExpanded and
 * switching the container's visibility and the status icon together.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import com.cyririo.jinlin.R;

class TagExpertExpandListener implements View.OnClickListener {

	final TagExpertActivity activity;

	TagExpertExpandListener(TagExpertActivity activity1) {
		super();
		activity = activity1;
	}

	@Override
	public void onClick(View v) {
		// Expanded shows the down icon and collapsed shows the up icon; the flag and icon change
		// with the visibility so all three stay in step.
		if (!activity.lifeExpanded) {
			activity.lifeContainer.setVisibility(View.VISIBLE);
			activity.lifeExpanded = !activity.lifeExpanded;
			activity.lifeStatusIcon.setImageResource(R.drawable.down);
		} else {
			activity.lifeContainer.setVisibility(View.GONE);
			activity.lifeExpanded = !activity.lifeExpanded;
			activity.lifeStatusIcon.setImageResource(R.drawable.up);
		}
	}

}
