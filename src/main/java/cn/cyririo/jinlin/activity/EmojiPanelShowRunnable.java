/*
 * Delayed step of EmojiCheckedChangeListener that makes the more-view and face panels visible,
 * reaching the activity through the listener's field.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class EmojiPanelShowRunnable implements Runnable{

    final EmojiCheckedChangeListener listener;

    EmojiPanelShowRunnable(EmojiCheckedChangeListener listener){
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.activity.moreView.setVisibility(View.VISIBLE);
        listener.activity.faceContainer.setVisibility(View.VISIBLE);
    }
}
