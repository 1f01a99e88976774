package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.cyririo.jinlin.adapter.BaseListAdapter;
import cn.cyririo.jinlin.domain.JinlinEntities;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.widget.NBJinlinListItemLayout;

import java.util.List;

/**
 * Rows of the neighbour list. Each JinlinUserEntity is shown in the same row layout as the
 * neighbours tab (NBJinlinListItemLayout).
 */
class NeighborListAdapter extends BaseListAdapter<Object> {

    NeighborListAdapter(Context context, int resource, List<Object> items) {
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NBJinlinListItemLayout row;
        if (convertView instanceof NBJinlinListItemLayout) {
            row = (NBJinlinListItemLayout) convertView;
        } else {
            row = new NBJinlinListItemLayout(getContext());
        }
        Object item = getItem(position);
        if (item instanceof JinlinUserEntity) {
            row.setJinlinEntities(JinlinEntities.fromJinlinUserEntity((JinlinUserEntity) item));
        }
        return row;
    }
}
