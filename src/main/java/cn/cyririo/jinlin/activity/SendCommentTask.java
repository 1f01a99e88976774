/*
 * Posts a reply to a broadcast in the background. On success it replaces the activity's broadcast
 * with the server's copy, reloads the comment list from the first page and returns the screen from
 * reply mode to the normal detail layout. The send button is disabled from onPreExecute until
 * onPostExecute, and the progress dialog opened by SendCommentClickListener is closed on both
 * outcomes.
 */
package cn.cyririo.jinlin.activity;

import android.os.AsyncTask;
import android.view.View;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.BroadcastUpdateAction;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcastListResponse;
import cn.cyririo.jinlin.domain.broadcast.VentEntity;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.widget.CustomToast;
import cn.cyririo.jinlin.widget.ExpandedLoadingListView;

import java.util.List;

class SendCommentTask extends AsyncTask<Void, Void, Object> {

    private VentEntity entity;
    private String broadcastUuid;

    final BroadcastDetailActivity activity;

    public SendCommentTask(BroadcastDetailActivity activity, VentEntity entity, String broadcastUuid) {
        this.activity = activity;
        this.entity = entity;
        this.broadcastUuid = broadcastUuid;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread before the request starts, so further taps on the send button do
        // nothing while this post is pending.
        activity.sendButton.setEnabled(false);
    }

    @Override
    protected Object doInBackground(Void... params) {
        // Holds either the API response or a String built from the caught exception.
        Object result = null;
        try {
            result = JinlinApi.postVent(entity, broadcastUuid, activity);
        } catch (MessageException e) {
            result = new String("网络不给力，请稍后重试.");
        } catch (ResultException e) {
            result = new String("权限验证错误.");
        } catch (AppException e) {
            result = new String(e.toString());
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object o) {
        if (activity.progressView != null) {
            if (activity.progressView != null && activity.progressView.isShowing()) {
                activity.progressView.dismiss();
            }
        }
        // Re-enabled on both paths so the user can retry after a failure.
        activity.sendButton.setEnabled(true);
        // Any String result shows the same generic toast; the exception's own text is not
        // displayed.
        if (o instanceof String) {
            CustomToast.makeText(activity, "网络连接失败",
                    false).show();
        } else {
            CustomToast.makeText(activity, "点评成功",
                    false).show();

            activity.sendButton.setVisibility(View.GONE);
            activity.commentEdit.setText("");
            activity.commentEdit.clearFocus();
            // Takes the first broadcast of the response and the vents of its first page.
            activity.broadcast = ((JinlinBroadcastListResponse) o).getBroadcastList().get(0);
            // Cleared before addAll so the list holds only the server's current vents, without
            // copies of earlier ones.
            activity.vents.clear();
            List<VentEntity> ventEntityList = activity.broadcast.getPages().get(0).getVents();

            // Restores the same views that CommentToggleClickListener restores, with replyMode set
            // to false directly.
            activity.tucaoMessage.setVisibility(View.GONE);
            activity.tucaoContainer.setVisibility(View.VISIBLE);
            activity.sendCommentContainer.setVisibility(View.VISIBLE);
            activity.commentList.setVisibility(View.VISIBLE);
            activity.broadcastHeadLayout.setVisibility(View.VISIBLE);
            activity.scrollView.setScrollingEnabled(true);
            activity.setBackString("留言");
            activity.setShowBackIcon(true);
            activity.replyMode = false;
            activity.vents.addAll(ventEntityList);
            activity.ventAdapter.notifyDataSetChanged();
            // Loading is marked successful only after the adapter has been notified of the new
            // data.
            activity.commentList.setState(ExpandedLoadingListView.State.LOADING_SUCCESS);
            activity.initOverviewFragment();

            // Reports the refreshed broadcast as an UPDATE_BROADCAST change through
            // BroadcastUpdateAction.
            BroadcastUpdateAction.broadcastChange(BroadcastUpdateAction.Action.UPDATE_BROADCAST
                    ,activity.broadcast,activity);

        }
        super.onPostExecute(o);
    }
}
