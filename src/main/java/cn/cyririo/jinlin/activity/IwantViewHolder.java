/*
 * Holds the icon and name views of one IwantAdapter row, so recycled rows reuse them without
 * another findViewById.
 */
package cn.cyririo.jinlin.activity;

import android.widget.ImageView;
import android.widget.TextView;

class IwantViewHolder {
	final IwantAdapter adapter;
	ImageView icon;
	TextView nameView;
	
	IwantViewHolder(IwantAdapter adapter0){
		adapter=adapter0;
	}
}
