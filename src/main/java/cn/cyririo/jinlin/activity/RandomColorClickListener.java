/*
 * Picks a random entry of the activity's colors array as the background and paints the container
 * with it. It also drops any chosen picture, so BroadcastSendClickListener sends the colour
 * instead.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class RandomColorClickListener implements View.OnClickListener {
	final SendBroadcastActivity activity;
	
	RandomColorClickListener(SendBroadcastActivity activity0){
		activity = activity0;
	}

	@Override
	public void onClick(View v) {
		activity.color = activity.colors[activity.random
				.nextInt(activity.colors.length)];
		activity.container.setBackgroundColor(activity.color);
		activity.background = null;
	}
}
