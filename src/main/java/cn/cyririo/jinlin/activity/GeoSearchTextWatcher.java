/*
 * Starts a new nearby POI search whenever the search text changes to something non-empty. It
 * records the keyword so the load-more listener can page with it.
 */
package cn.cyririo.jinlin.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.umeng.analytics.MobclickAgent;

class GeoSearchTextWatcher implements TextWatcher {
    final BaiduGeoSearchActivity activity;

    GeoSearchTextWatcher(BaiduGeoSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field starts no search, so the previous results stay.
        if (!TextUtils.isEmpty(s.toString())) {
            activity.isRefreshing = true;
            // Saved so GeoSearchLoadMoreListener repeats this keyword when paging.
            activity.searchKeyword = s.toString();
            // No page number is set here, unlike the load-more request. The search is centred on
            // the activity's latitude and longitude, within 5000 m.
            activity.poiSearch.searchNearby((new PoiNearbySearchOption()).keyword(s.toString()).location(new LatLng(activity.latitude, activity.longitude)).radius(5000).pageCapacity(20));
            // One analytics event is sent for each non-empty text change.
            MobclickAgent.onEvent(activity, "BaiduGeoSearch");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
