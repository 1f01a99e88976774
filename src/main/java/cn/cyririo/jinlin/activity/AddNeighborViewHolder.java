/*
 * Holds the name text view and avatar image view of one list row, tied to the activity that
 * created it.
 */
package cn.cyririo.jinlin.activity;

import android.widget.ImageView;
import android.widget.TextView;

public class AddNeighborViewHolder {
	TextView nameView;
	ImageView avatarView;
	final AddNeighorborActivity activity;
	public AddNeighborViewHolder(AddNeighorborActivity activity){
		this.activity = activity;
	}
}
