/*
 * When the last list row becomes visible, asks the activity's POI search for the next page of
 * nearby results.
 */
package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.broadcastoverview.NBBroadcastOverListView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;

class GeoSearchLoadMoreListener implements NBBroadcastOverListView.OnLastItemVisibleListener {
    final BaiduGeoSearchActivity activity;

    GeoSearchLoadMoreListener(BaiduGeoSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        // Uses the same keyword, centre, 5000 m radius and 20-per-page size as
        // GeoSearchTextWatcher. currentPage is pre-incremented, so from 0 this asks for page 1.
        activity.poiSearch.searchNearby((new PoiNearbySearchOption()).keyword(activity.searchKeyword).location(new LatLng(activity.latitude, activity.longitude)).radius(5000).pageNum(++activity.currentPage).pageCapacity(20));
    }
}
