/*
 * Segment control listener that applies the selected segment level as the Baidu map's zoom.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.widget.NBSegmentView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;

class MapZoomLevelListener
    implements cn.cyririo.jinlin.widget.NBSegmentView.SegmentListener
{

    final NewBaiduMapActivity activity;

    MapZoomLevelListener(NewBaiduMapActivity newbaidumapactivity)
    {
        activity = newbaidumapactivity;
    }

    public void onLevelChanged(NBSegmentView nbsegmentview)
    {
        // The level is passed unchanged as the zoom, so the control's levels must be valid map
        // zoom values.
        float f = nbsegmentview.getCurrentLevel();
        activity.baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(f));
    }
}
