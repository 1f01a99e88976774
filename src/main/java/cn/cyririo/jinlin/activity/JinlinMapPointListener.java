/*
 * Passes the centre point reported by the map cover view to the activity, element 0 first and
 * element 1 second.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.widget.MapCoverView.OnLoadPointListener;

class JinlinMapPointListener implements OnLoadPointListener {
	final JinlinActivity activity;
	JinlinMapPointListener(JinlinActivity activity){
		this.activity = activity;
	}
	@Override
	public void onLoadPoint(int[] centerPoint) {
		activity.setCenterPoint(centerPoint[0], centerPoint[1]);
	}
}
