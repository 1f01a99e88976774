/*
 * Puts the comment list back into its LOADING state when clicked; no request is started in this
 * listener.
 */
package cn.cyririo.jinlin.activity;

import android.view.View;

import cn.cyririo.jinlin.widget.ExpandedLoadingListView;

class RetryLoadClickListener implements View.OnClickListener{

    final BroadcastDetailActivity activity;

    RetryLoadClickListener(BroadcastDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.commentList.setState(ExpandedLoadingListView.State.LOADING);
    }
}
