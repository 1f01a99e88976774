/*
 * Caches one broadcast row's avatar, name text, more button and four photo views so rows can be
 * rebound without new lookups.
 */
package cn.cyririo.jinlin.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class BroadcastItemHolder {
    public ImageView avatarImage;
    public TextView nameText;

    public ImageButton moreButton;

    public ImageView photo1;
    public ImageView photo2;
    public ImageView photo3;
    public ImageView photo4;
}
