/*
 * ArrayAdapter over any element type, built from a context, a row layout resource id and the list
 * of items.
 */
package cn.cyririo.jinlin.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class ObjectListAdapter<E> extends ArrayAdapter<E> {
	public ObjectListAdapter(Context context, int layoutResourceId, List<E> items) {
		super(context, layoutResourceId, items);
	}

	public void selectItem(int position) {
	}

	public List<E> getItems() {
		return null;
	}
}
