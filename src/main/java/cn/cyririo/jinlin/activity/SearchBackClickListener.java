/*
 * Back button of the community search screen; it closes the activity.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
	final SearchCommunityActivity activity;
	
	SearchBackClickListener(SearchCommunityActivity activity0){
		activity=activity0;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
