/*
 * Listens for the back key in the search screen's BackEditText and closes the
 * BaiduGeoSearchActivity it was built with, using the map search pop animations.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.widget.BackEditText;

import com.cyririo.jinlin.R;

class GeoSearchBackPressListener implements BackEditText.OnBackPressListener {

	final BaiduGeoSearchActivity activity;

	GeoSearchBackPressListener(BaiduGeoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackPress() {
		// Closes the search screen on back. The transition is set after finish so the exit
		// animation plays.
		activity.finish();
		activity.overridePendingTransition(R.anim.mapsearch_pop_in,
				R.anim.mapsearch_pop_out);

	}
}
