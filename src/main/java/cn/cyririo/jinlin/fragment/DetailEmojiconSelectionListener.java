/*
 * Callbacks from NBBroadcastDetailEmojiconFragment's grid: an emojicon was tapped, or the trailing
 * slot was.
 */
package cn.cyririo.jinlin.fragment;

import cn.cyririo.jinlin.widget.emojicon.Emojicon;

public interface DetailEmojiconSelectionListener {

    public void onEmojiconSelected(Emojicon emojicon);

    public void onComplete2();


}
