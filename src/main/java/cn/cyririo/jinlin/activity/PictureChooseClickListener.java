/*
 * Opens PictureChooserActivity for a result with request code 0; SendBroadcastActivity receives
 * the outcome through its activity-result callback under that code.
 */
package cn.cyririo.jinlin.activity;

import android.content.Intent;
import android.view.View;

class PictureChooseClickListener implements View.OnClickListener {
	final SendBroadcastActivity activity;
	
	PictureChooseClickListener(SendBroadcastActivity activity0){
		activity=activity0;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PictureChooserActivity.class);
		activity.startActivityForResult(intent, 0);
	}
}
