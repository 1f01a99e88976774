/*
 * Deletes one broadcast on the server off the main thread and, on success, records the deletion
 * locally and notifies the overview screen. doInBackground returns either the API result or a
 * String describing the failure, and onPostExecute tells the two apart only by type, so a
 * successful API result must never be a String.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.database.BroadcastDeleteDao;
import cn.cyririo.jinlin.domain.BroadcastUpdateAction;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.widget.CustomToast;

public class BroadcastDeleteTask extends AsyncTask<Void,Void,Object> {
    final BroadcastOverviewActivity activity;

    private JinlinBroadcast broadcast;
    private Context context;

    public BroadcastDeleteTask(BroadcastOverviewActivity activity, JinlinBroadcast broadcast, Context context) {
        this.activity = activity;
        this.broadcast = broadcast;
        this.context = context;
    }
    @Override
    protected Object doInBackground(Void... params) {


        // Each handled exception becomes a String message; any other value returned by
        // deleteBroadcast counts as success.
        Object result = null;
        try {
            result = JinlinApi.deleteBroadcast(broadcast.getUuid(), context);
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
        // The message text returned on failure is not displayed; every failure shows this same
        // toast.
        if (o instanceof String) {
            //失败
            CustomToast.makeText(context, "网络连接失败", false).show();
        } else {
            Toast toast = Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // The uuid is stored locally before the change is broadcast, so the local record
            // already exists when the activity is notified.
            BroadcastDeleteDao.getInstance().insertUuid(broadcast.getUuid());
            BroadcastUpdateAction.broadcastChange(BroadcastUpdateAction.Action.DELETE_BROADCAST, broadcast, activity);
        }
        super.onPostExecute(o);
    }

}
