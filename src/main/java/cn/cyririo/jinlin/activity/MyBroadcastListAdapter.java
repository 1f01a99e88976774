/*
 * Shows the user's own broadcasts with the shared broadcast row binder, then adjusts each bound
 * row: the time label gets a left padding and the distance label is hidden. The binder receives
 * the same fixed arguments as the activity-package BroadcastListAdapter.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cyririo.jinlin.adapter.BroadcastListAdapter;
import cn.cyririo.jinlin.adapter.ObjectListAdapter;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;

import com.cyririo.jinlin.R;

import java.util.List;

class MyBroadcastListAdapter extends ObjectListAdapter<Object> {

    final MyBroadcastListActivity activity;

    public MyBroadcastListAdapter(MyBroadcastListActivity activity, Context context, int resource, List<Object> objects) {
        super(context, resource, objects);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both adjustments are applied again on every bind, so a recycled row always keeps them.
        // The 12 is in pixels, because setPadding takes pixels.
        View v = BroadcastListAdapter.bindBroadcast(0, convertView, parent, (JinlinBroadcast) getItem(position), getContext(), 2);
        ((TextView) v.findViewById(R.id.broadcast_time_tv)).setPadding(12, 0, 0, 0);
        ((TextView) v.findViewById(R.id.broadcast_distance)).setVisibility(View.GONE);
        return v;
    }
}
