/*
 * Adds one hook to ArrayAdapter and nothing else. The list passed in becomes the adapter's backing
 * list, so later changes to it show after notifyDataSetChanged.
 */
package cn.cyririo.jinlin.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * ArrayAdapter over the list screens' shared item list. The screens add getInitialItems() to
 * that list before attaching the adapter.
 */
public class BaseListAdapter<E> extends ArrayAdapter<E> {

	public BaseListAdapter(Context context, int textViewResourceId, List<E> objects) {
		super(context, textViewResourceId, objects);
	}

	/**
	 * Rows to show before the first load. Returns null here, so callers must handle null;
	 * subclasses with fixed leading rows override it.
	 */
	public List<E> getInitialItems() {
		return null;
	}
}
