/*
 * Caches the label of one tag grid cell so TagGridAdapter can reuse recycled cells.
 */
package cn.cyririo.jinlin.activity;

import android.widget.TextView;

class TagViewHolder
{

    TextView label;
	final TagGridAdapter owner;

    TagViewHolder(TagGridAdapter taggridadapter)
    {
    	owner = taggridadapter;
    }
}
