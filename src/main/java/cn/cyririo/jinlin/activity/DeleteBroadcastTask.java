/*
 * Deletes a broadcast on the server in the background and, on success, updates local state and
 * closes the detail screen. deleteBroadcast runs on a worker thread and encodes any failure as a
 * String. onPostExecute then branches on that type on the UI thread.
 */
package cn.cyririo.jinlin.activity;

import android.view.Gravity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.database.BroadcastDeleteDao;
import cn.cyririo.jinlin.domain.BroadcastUpdateAction;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.widget.CustomToast;

public class DeleteBroadcastTask extends AsyncTask<Void, Void, Object> {
    final NBBroadcastDetailActivity activity;
    private JinlinBroadcast broadcast;
    private Context context;

    @Override
    protected Object doInBackground(Void... params) {
        return deleteBroadcast(params);
    }

    public DeleteBroadcastTask(
            NBBroadcastDetailActivity nbbroadcastdetailactivity,
            JinlinBroadcast jinlinbroadcast,
            Context context1) {
        activity = nbbroadcastdetailactivity;
        broadcast = jinlinbroadcast;
        context = context1;
    }

    /**
     * Failures are returned as message strings instead of thrown, so the String type is the only
     * failure signal onPostExecute checks.
     */
    protected Object deleteBroadcast(Void avoid[]) {
        Object s;
        try {
            s = JinlinApi.deleteBroadcast(broadcast.getUuid(), context);
        } catch (MessageException e) {
            return new String("网络不给力，请稍后重试.");
        } catch (ResultException e) {
            return new String("权限验证错误.");
        } catch (AppException e) {
            return new String(e.toString());
        }
        return s;
    }

    protected void onPostExecute(Object obj) {
        // Any String result, whatever its cause, shows the same generic failure toast, and the
        // specific message is discarded.
        if (obj instanceof String) {
            CustomToast.makeText(context, "网络连接失败", false).show();
        } else {
            Toast toast = Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // On success the uuid is recorded in the local deletion store, other screens are
            // notified of the deletion, and the activity finishes.
            BroadcastDeleteDao.getInstance().insertUuid(broadcast.getUuid());
            BroadcastUpdateAction.broadcastChange(BroadcastUpdateAction.Action.DELETE_BROADCAST, activity.broadcast, activity);
            activity.finish();
        }
        super.onPostExecute(obj);
    }
}
