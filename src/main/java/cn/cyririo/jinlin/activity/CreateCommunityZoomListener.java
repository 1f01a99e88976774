/*
 * Applies the zoom level chosen in the segment view to the Baidu map of the community screen,
 * logging an analytics event on each change.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.widget.NBSegmentView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.umeng.analytics.MobclickAgent;

class CreateCommunityZoomListener implements NBSegmentView.SegmentListener {
    final CreateCommunityActivity activity;
    CreateCommunityZoomListener(CreateCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLevelChanged(NBSegmentView view) {
        MobclickAgent.onEvent(this.activity, "NewSendBroadCastZoomClick");
        float zoom = view.getCurrentLevel();
        activity.baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
    }
}
