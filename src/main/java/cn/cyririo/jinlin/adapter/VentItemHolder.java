/*
 * Caches one vent row's root layout, text views for nick, content, time and floor, a tag
 * container, up and down toggles, and reply and like buttons.
 */
package cn.cyririo.jinlin.adapter;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.cyririo.jinlin.widget.TagsContainerLayout;

class VentItemHolder {
    public RelativeLayout rootLayout;
    public TextView nickText;
    public TextView contentText;
    public TagsContainerLayout tagsContainer;
    public TextView timeText;
    public TextView floorText;
    public ToggleButton upToggle;
    public ToggleButton downToggle;
    public ImageButton replyButton;
    public ImageButton likeButton;

}
