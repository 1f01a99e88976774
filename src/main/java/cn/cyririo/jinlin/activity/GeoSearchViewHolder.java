/*
 * Holds a geo-search row's two text views, so recycled rows skip the findViewById lookups.
 */
package cn.cyririo.jinlin.activity;

import android.widget.TextView;

public class GeoSearchViewHolder {
    final GeoSearchAdapter adapter;
    TextView areaView;
    TextView cityView;

    public GeoSearchViewHolder(GeoSearchAdapter adapter) {
        this.adapter = adapter;
    }
}
