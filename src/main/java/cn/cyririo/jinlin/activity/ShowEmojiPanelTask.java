package cn.cyririo.jinlin.activity;

/**
 * Delayed second half of the emoji toggle. It makes both panels visible (0 = View.VISIBLE).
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
        owner.activity.morePanel.setVisibility(0);
        owner.activity.faceContainer.setVisibility(0);
    }
}
