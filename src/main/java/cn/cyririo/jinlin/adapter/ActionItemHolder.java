/*
 * Caches the title and subtitle texts and the confirm, cancel and close buttons of one action row.
 */
package cn.cyririo.jinlin.adapter;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

class ActionItemHolder {
    public TextView titleView;
    public TextView subtitleView;
    public Button confirmButton;
    public Button cancelButton;
    public ImageButton closeButton;
}
