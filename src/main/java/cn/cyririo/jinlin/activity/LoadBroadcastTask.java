/*
 * Fetches one broadcast by uuid off the main thread and rebuilds the detail screen from it.
 * doInBackground returns either the API response or an error String made from the caught
 * exception. onPostExecute first closes the activity's loading dialog, then either handles the
 * error or stores the broadcast and re-initialises the fragment, head, comment list, input and
 * emoji views in that order.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.database.BroadcastDeleteDao;
import cn.cyririo.jinlin.domain.BroadcastUpdateAction;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcastListResponse;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.CodeException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.widget.CustomToast;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadBroadcastTask extends AsyncTask<Void, Void, Object> {

    private Context context;
    private String uuid;

    final BroadcastDetailActivity activity;

    public LoadBroadcastTask(BroadcastDetailActivity activity, Context context, String uuid) {
        this.activity = activity;
        this.context = context;
        this.uuid = uuid;
    }

    @Override
    protected Object doInBackground(Void... params) {
        // Declared as Object so one value can carry either the response or an error message.
        Object result = null;
        try {
            result = JinlinApi.fetchBroadcastById(context, uuid);
        } catch (MessageException e) {
            result = new String("网络未链接");
        } catch (ResultException e) {
            result = new String("认证失败");
        } catch (CodeException e) {
            // Only CodeException and AppException pass their own message through; the other two
            // map to fixed text.
            result = new String(e.getMessage());
        } catch (AppException e) {
            result = new String(e.getMessage());
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object o) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
            // Clearing the field keeps a later call from dismissing the same dialog again.
            activity.loadingDialog = null;
        }
        if (o instanceof String) {
            try {
                // Error strings are parsed as JSON; a plain message is not JSON, throws
                // JSONException and ends in a toast.
                JSONObject jsonObject = new JSONObject((String) o);
                String msg = jsonObject.getString("error");

                // A resource_not_found error records the uuid of the activity's current broadcast
                // as deleted and shows the empty layout; any other error value leaves the screen
                // unchanged.
                if ("resource_not_found".equals(msg)) {
                    BroadcastDeleteDao buildSql = BroadcastDeleteDao.getInstance();
                    buildSql.insertUuid(activity.broadcast.getUuid());

                    activity.emptyLayout.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                CustomToast.makeText(context, "网络未连接", false).show();
            }
        } else {
            JinlinBroadcastListResponse broadcastsResponse = (JinlinBroadcastListResponse) o;
            // A null response or an empty list also leaves the screen as it was.
            if(broadcastsResponse != null && broadcastsResponse.getBroadcastList().size() > 0 ){
                JinlinBroadcast broadcast = broadcastsResponse.getBroadcastList().get(0);
                // activity.broadcast is replaced before any of the init calls below run.
                activity.saveBroadcast(broadcast, broadcast.getUuid());
                activity.broadcast = broadcast;
                activity.initOverviewFragment();

                BroadcastUpdateAction.broadcastChange(BroadcastUpdateAction.Action.UPDATE_BROADCAST
                        ,activity.broadcast,activity);

                activity.initHeadViews();
                activity.initCommentList();
                activity.initCommentInput();
                activity.initEmojiViews();
            }

        }
        super.onPostExecute(o);
    }
}
