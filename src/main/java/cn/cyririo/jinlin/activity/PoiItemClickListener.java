/*
 * Handles a tap on a geo-search row. It returns the chosen point's coordinates as the activity
 * result, then closes the search screen with its pop animations.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.cyririo.jinlin.R;

class PoiItemClickListener implements View.OnClickListener {
    final int position;
    final GeoSearchAdapter adapter;

    PoiItemClickListener(GeoSearchAdapter adapter, int position) {
        this.adapter = adapter;
        // The position is fixed when the row is bound, and GeoSearchAdapter makes a new listener
        // on every bind.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent(adapter.activity, JinlinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("longitude", ((PoiInfo) adapter.items.get(position)).location.longitude);
        bundle.putDouble("latitude", ((PoiInfo) adapter.items.get(position)).location.latitude);
        data.putExtras(bundle);
        // The caller reads the "longitude" and "latitude" extras.
        adapter.activity.setResult(Activity.RESULT_OK, data);
        adapter.activity.finish();
        // Called after finish so that the closing transition uses these two animations.
        adapter.activity.overridePendingTransition(R.anim.mapsearch_pop_in, R.anim.mapsearch_pop_out);
    }
}
