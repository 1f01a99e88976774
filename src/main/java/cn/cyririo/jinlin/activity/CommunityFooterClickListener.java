/*
 * Click handler for the footer row under community search results; it opens the create-community
 * screen from the search activity that owns the task.
 */
package cn.cyririo.jinlin.activity;

import android.util.Log;
import android.view.View;

class CommunityFooterClickListener implements View.OnClickListener {
	final SearchCommunityTask task;
	
	CommunityFooterClickListener(SearchCommunityTask task0){
		task=task0;
	}

	@Override
	public void onClick(View v) {
		Log.e(SearchCommunityActivity.TAG, "footView onclick");
		CreateCommunityActivity.start(task.activity);		
	}
}
