/*
 * Switches the emoji panel from its toggle. Checking it shows the keyboard and, 50 ms later on the
 * activity's handler, the more-view and face panels; unchecking hides both panels and the
 * keyboard.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

class EmojiCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{

    final BroadcastDetailActivity activity;

    EmojiCheckedChangeListener(BroadcastDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        MobclickAgent.onEvent(activity, "broadcastDetailEmojiClick");
        if (b) {
            activity.showKeyboard();
            // The delayed runnable reaches the activity through this listener, so the panels
            // appear only after the keyboard request.
            activity.handler.postDelayed(new EmojiPanelShowRunnable(this), 50);
        } else {
            activity.moreView.setVisibility(View.GONE);
            activity.faceContainer.setVisibility(View.GONE);
            activity.hideKeyboard();
        }
        // The hint is reset on both paths.
        activity.commentEdit.setHint(R.string.hint_comment);
    }
}
