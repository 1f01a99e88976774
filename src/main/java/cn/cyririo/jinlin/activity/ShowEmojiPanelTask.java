package cn.cyririo.jinlin.activity;

import android.view.View;

/**
 * Delayed second half of the emoji toggle. It makes both panels visible.
 */
class ShowEmojiPanelTask
    implements Runnable
{
    final BroadcastEmojiToggleListener owner;

    ShowEmojiPanelTask(BroadcastEmojiToggleListener broadcastemojitogglelistener)
    {
        owner = broadcastemojitogglelistener;
    }

    public void run()
    {
        owner.activity.morePanel.setVisibility(View.VISIBLE);
        owner.activity.faceContainer.setVisibility(View.VISIBLE);
    }
}
