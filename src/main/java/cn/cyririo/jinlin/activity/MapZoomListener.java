/*
 * Turns each level change of the segment control into a zoomTo status update on the broadcast
 * map's baiduMap.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.widget.NBSegmentView;
import cn.cyririo.jinlin.widget.NBSegmentView.SegmentListener;

import com.baidu.mapapi.map.MapStatusUpdateFactory;

/**
 * Applies the segment control's level as the broadcast map's zoom.
 */
class MapZoomListener implements SegmentListener {

    final BroadcaseMapActivity activity;

    MapZoomListener(BroadcaseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLevelChanged(NBSegmentView segmentView) {
        // The current level is used unchanged as the zoom value. Nothing here scales or clamps it.
        activity.baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(segmentView.getCurrentLevel()));
    }
}
