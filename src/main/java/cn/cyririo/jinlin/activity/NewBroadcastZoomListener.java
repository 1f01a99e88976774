/*
 * Segment control listener for the new-broadcast map that logs an analytics event on each change
 * and sets the Baidu map zoom to the segment's current level.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.widget.NBSegmentView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.umeng.analytics.MobclickAgent;

class NewBroadcastZoomListener
    implements cn.cyririo.jinlin.widget.NBSegmentView.SegmentListener
{

    final NewSendBroadcastActivity activity;

    NewBroadcastZoomListener(NewSendBroadcastActivity newsendbroadcastactivity)
    {
        activity = newsendbroadcastactivity;
    }

    public void onLevelChanged(NBSegmentView nbsegmentview)
    {
        MobclickAgent.onEvent(activity, "NewSendBroadCastZoomClick");
        float f = nbsegmentview.getCurrentLevel();
        activity.baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(f));
    }
}
