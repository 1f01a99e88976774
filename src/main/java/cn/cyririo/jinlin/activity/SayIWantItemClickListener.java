/*
 * After logging an analytics event, records the tapped item, taken from the parent's adapter at
 * the clicked position, as the activity's selected want and passes that index to the activity's
 * adapter.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.cyririo.jinlin.domain.IwantEntity;

import com.umeng.analytics.MobclickAgent;

class SayIWantItemClickListener implements AdapterView.OnItemClickListener {

    final SayIWantActivity activity;

    SayIWantItemClickListener(SayIWantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        MobclickAgent.onEvent(activity, "SayIwantActivityItemClick");
        activity.selectedWant = (IwantEntity) parent.getAdapter().getItem(position);
        activity.adapter.setSelectedIndex(position);
    }
}
