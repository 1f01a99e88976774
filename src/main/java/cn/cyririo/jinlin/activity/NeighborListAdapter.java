/*
 * Adds no behaviour of its own. Row creation and binding come entirely from ListDataAdapter, given
 * the context, the row layout resource and the shared item list.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;

import java.util.List;

/**
 * Rows of the neighbour list: each JinlinUserEntity in the neighbours tab's row layout, as
 * ListDataAdapter draws it.
 */
class NeighborListAdapter extends ListDataAdapter {

    NeighborListAdapter(Context context, int resource, List<Object> items) {
        super(context, resource, items);
    }
}
