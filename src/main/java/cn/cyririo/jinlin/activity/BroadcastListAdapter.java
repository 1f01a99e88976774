/*
 * Turns a list of broadcast objects into rows. Each item is cast to JinlinBroadcast, and creating
 * and recycling the view is left to the shared static bindBroadcast in the adapter package.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.cyririo.jinlin.adapter.ObjectListAdapter;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;

import java.util.List;

class BroadcastListAdapter extends ObjectListAdapter<Object> {

    public BroadcastListAdapter(Context context, int resource, List<Object> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every item must be a JinlinBroadcast, or the cast throws; the other arguments are the
        // same fixed ones that MyBroadcastListAdapter passes.
        return cn.cyririo.jinlin.adapter.BroadcastListAdapter.bindBroadcast(0, convertView, parent, (JinlinBroadcast) getItem(position), getContext(), 2);
    }
}
