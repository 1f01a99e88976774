/*
 * Closes the community search activity when the BackEditText reports a back press.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.widget.BackEditText;

class SearchBackPressListener implements BackEditText.OnBackPressListener {
	final SearchCommunityActivity activity;
	SearchBackPressListener(SearchCommunityActivity activity0){
		activity=activity0;
	}

	@Override
	public void onBackPress() {
		activity.finish();
	}	
}
