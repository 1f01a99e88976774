/*
 * Focus listener for the reply input that hides both emoji panels when the input gains focus and
 * updates the input background on every focus change, gained or lost.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class ReplyFocusChangeListener
    implements android.view.View.OnFocusChangeListener
{

    final NBBroadcastDetailActivity activity;

    ReplyFocusChangeListener(NBBroadcastDetailActivity nbbroadcastdetailactivity)
    {
        activity = nbbroadcastdetailactivity;
    }

    public void onFocusChange(View view, boolean flag)
    {
        if (flag)
        {
            activity.morePanel.setVisibility(View.GONE);
            activity.faceContainer.setVisibility(View.GONE);
        }
        activity.setInputBackground(flag);
    }
}
