/*
 * Toggle handler that switches the broadcast detail reply area between the emoji panels and the
 * soft keyboard, and logs an analytics event on every change.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.umeng.analytics.MobclickAgent;

class BroadcastEmojiToggleListener implements CompoundButton.OnCheckedChangeListener
{
    final NBBroadcastDetailActivity activity;

    BroadcastEmojiToggleListener(NBBroadcastDetailActivity nbbroadcastdetailactivity)
    {
        activity = nbbroadcastdetailactivity;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        MobclickAgent.onEvent(activity, "broadcastDetailEmojiClick");
        if (flag)
        {
            activity.hideKeyboard();
            // The keyboard is asked to hide first, and a posted task shows the panels 50 ms later
            // rather than in the same pass.
            activity.handler.postDelayed(new ShowEmojiPanelTask(this), 50L);
        } else
        {
            activity.morePanel.setVisibility(View.GONE);
            activity.faceContainer.setVisibility(View.GONE);
            activity.showKeyboard();
        }
    }
}
