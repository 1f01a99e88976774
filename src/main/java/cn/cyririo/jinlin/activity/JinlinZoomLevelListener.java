/*
 * Applies the segment control's current level directly as the Baidu map zoom level whenever the
 * user changes segments.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.widget.NBSegmentView;
import cn.cyririo.jinlin.widget.NBSegmentView.SegmentListener;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

class JinlinZoomLevelListener implements SegmentListener {
	final JinlinActivity activity;
	JinlinZoomLevelListener(JinlinActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLevelChanged(NBSegmentView segmentView) {
		// The level goes unchanged into zoomTo, so each segment level is also the zoom value the
		// map receives.
		float zoomLevel = segmentView.getCurrentLevel();
		MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(zoomLevel);
		activity.baiduMap.setMapStatus(update);
	}
}
