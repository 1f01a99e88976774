/*
 * Caches the views of one city group row so the adapter can rebind a recycled row without looking
 * them up again.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CityGroupViewHolder {
    final CityExpandableAdapter adapter;

    public CityGroupViewHolder(CityExpandableAdapter adapter) {
        this.adapter = adapter;
    }
    TextView nameView;
    TextView flagView;
    View lineView;
    ProgressBar progressBar;
}
