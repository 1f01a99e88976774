/*
 * Pages older chat history into ChatActivity when the list comes to rest at its top. It reads and
 * updates the activity's isLoading and autoScroll flags, conversation and adapter, and loads up to
 * 20 messages older than the adapter's first message.
 */
package cn.cyririo.jinlin.chat.easemob;

import android.view.View;
import android.widget.AbsListView;

import com.easemob.chat.EMMessage;

import java.util.List;

class HistoryScrollListener implements AbsListView.OnScrollListener{

    final ChatActivity activity;

    HistoryScrollListener(ChatActivity activity){
        this.activity=activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Loading runs only when the first row is visible, no load is marked as running,
                // and autoScroll is still true; once autoScroll turns false, later scrolls to the
                // top do nothing.
                if (view.getFirstVisiblePosition() == 0 && !activity.isLoading && activity.autoScroll) {
                    activity.loadMoreProgress.setVisibility(View.VISIBLE);
                    List<EMMessage> messages;
                    try {
                        if (activity.chatType == 1){
                            // Type 1 reads one-to-one history and any other value reads group
                            // history; on an exception the spinner is hidden and the method
                            // returns.
                            messages = activity.conversation.loadMoreMsgFromDB(activity.messageAdapter.getMessage(0).getMsgId(),
                                    20);
                        } else {
                            messages = activity.conversation.loadMoreGroupMsgFromDB(activity.messageAdapter.getMessage(0).getMsgId(),
                                    20);
                        }
                    } catch (Exception e1) {
                        activity.loadMoreProgress.setVisibility(View.GONE);
                        return;
                    }
                    try {
                        // sleep一下见好就收
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                    }

                    // Selecting index size-1 keeps the old top message just below the new rows;
                    // for example, 20 loaded rows put it at row 20. A batch smaller than 20 means
                    // history has run out, so autoScroll stops further loads.
                    if (messages.size() != 0) {
                        // 刷新ui
                        activity.messageAdapter.notifyDataSetChanged();
                        activity.messageList.setSelection(messages.size()-1);
                        if (messages.size() != 20) {
                            activity.autoScroll = false;
                        }
                    } else {
                        activity.autoScroll = false;
                    }
                    activity.loadMoreProgress.setVisibility(View.GONE);
                    activity.isLoading = false;
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
}
