/*
 * Callbacks for changes to the map's zoom and to the map's centre.
 */
package cn.cyririo.jinlin.activity;

import com.baidu.mapapi.model.LatLng;

public interface MapStatusListener {
    public abstract void onZoomChanged(float zoom);
    public abstract void onCenterChanged(LatLng location);
}
