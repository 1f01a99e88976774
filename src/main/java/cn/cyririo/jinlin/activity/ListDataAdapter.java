/*
 * Adapter whose list may mix JinlinEntities and JinlinUserEntity objects; getView reuses or
 * creates an NBJinlinListItemLayout and fills it from the item at that position, converting user
 * entities on the fly.
 */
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
 * Rows of the copied list screen and of the neighbour list: each JinlinEntities, or JinlinUserEntity
 * turned into one, is shown in the neighbours tab's row layout (NBJinlinListItemLayout).
 */
class ListDataAdapter extends BaseListAdapter<Object> {

    /**
     * resource and items go unchanged to BaseListAdapter; getView below builds rows in code rather
     * than from resource.
     */
    ListDataAdapter(Context context, int resource, List<Object> items) {
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NBJinlinListItemLayout row;
        // A recycled view is reused only when it is already a row of this type; anything else gets
        // a new row.
        if (convertView instanceof NBJinlinListItemLayout) {
            row = (NBJinlinListItemLayout) convertView;
        } else {
            row = new NBJinlinListItemLayout(getContext());
        }
        Object item = getItem(position);
        if (item instanceof JinlinEntities) {
            row.setJinlinEntities((JinlinEntities) item);
        } else if (item instanceof JinlinUserEntity) {
            row.setJinlinEntities(JinlinEntities.fromJinlinUserEntity((JinlinUserEntity) item));
        }
        return row;
    }
}
