package cn.cyririo.jinlin.broadcastoverview;

/**
 * Called when the last item of the list becomes visible.
 *
 */
public interface NBBroadcastOverListView$OnLastItemVisibleListener {
    /**
     * Called after scrolling stops while the last rows are visible.
     */
    public void onLastItemVisible();
}
