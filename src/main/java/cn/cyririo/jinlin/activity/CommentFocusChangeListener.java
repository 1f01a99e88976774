/*
 * Keeps the comment input's surroundings in step with its focus: gaining focus hides the more-view
 * and the face panel, and the input background is refreshed on every focus change.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

class CommentFocusChangeListener implements View.OnFocusChangeListener{

    final BroadcastDetailActivity activity;

    CommentFocusChangeListener(BroadcastDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            activity.moreView.setVisibility(View.GONE);
            activity.faceContainer.setVisibility(View.GONE);
        }
        activity.setInputBackground(hasFocus);
    }
}
