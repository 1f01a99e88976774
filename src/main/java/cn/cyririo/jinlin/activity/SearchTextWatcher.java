/*
 * Starts a new community search on every text change, using the full current text with the
 * activity's city, area and coordinates. Clearing the field to empty starts no search.
 */
package cn.cyririo.jinlin.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
	final SearchCommunityActivity activity;
	
	SearchTextWatcher(SearchCommunityActivity activity0){
		activity = activity0;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 每当输入字符后搜索一次
		if (!("".equals(s.toString()))) {
			// Earlier searches are not cancelled; each task replaces the list when it finishes.
			SearchCommunityTask task = new SearchCommunityTask(activity,activity,
					s.toString(), activity.city, activity.area, activity.longitude, activity.latitude);
			task.execute();
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
