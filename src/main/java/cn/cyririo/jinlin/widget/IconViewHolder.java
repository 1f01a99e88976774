/*
 * Holds the four row views IconBaseAdapter looks up once per inflated row, so recycled rows skip
 * findViewById.
 */
package cn.cyririo.jinlin.widget;

import android.widget.ImageView;
import android.widget.TextView;

public class IconViewHolder {


    ImageView iconImageView;
    TextView iconName;
    TextView iconJinlinAccount;
    TextView iconVersonCode;
    final IconBaseAdapter adapter;

    public IconViewHolder(IconBaseAdapter adapter) {
        this.adapter = adapter;
    }
}
