/*
 * Shows a location-failure toast only if the city chooser has not searched yet, then sets
 * hasSearched so later runs of this runnable stay silent.
 */
package cn.cyririo.jinlin.activity;

import android.widget.Toast;

class LocationTimeoutRunnable implements Runnable {
    final CityExpandableAdapter adapter;

    LocationTimeoutRunnable(CityExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (this.adapter.activity.hasSearched == false) {
            Toast.makeText(adapter.activity, "定位失败", Toast.LENGTH_LONG).show();
            this.adapter.activity.hasSearched = true;
        }
    }
}
