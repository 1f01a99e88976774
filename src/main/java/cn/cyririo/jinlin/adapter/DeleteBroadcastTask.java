/*
 * Deletes a broadcast on the server off the main thread and reports the outcome on the main
 * thread. doInBackground returns the API result, or a String message when one of the three caught
 * app exceptions is thrown. onPostExecute treats any String as failure and shows a generic toast.
 * Otherwise it shows a success toast, records the uuid in BroadcastDeleteDao, finishes the
 * activity if it is a BroadcastDetailActivity, and calls the callback if one is set. setCallback
 * has to run before the task finishes, or the callback is skipped.
 */
package cn.cyririo.jinlin.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import cn.cyririo.jinlin.activity.BroadcastDetailActivity;
import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.database.BroadcastDeleteDao;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.widget.CustomToast;

public class DeleteBroadcastTask extends AsyncTask<Void,Void,Object>{

    private JinlinBroadcast broadcast;
    private Context context;
    private OnBroadcastDeletedListener callback;
    public DeleteBroadcastTask(JinlinBroadcast broadcast, Context context){
        this.broadcast = broadcast;
        this.context = context;
    }

    @Override
    protected Object doInBackground(Void... params){
        Object object = null;
        try{
             object = JinlinApi.deleteBroadcast(broadcast.getUuid(),context);
        }

        catch (MessageException e){
            // The message text only marks a failure; onPostExecute shows its own fixed toast and
            // never displays this text.
            object = new String("网络不给力，请稍后重试.");
        }
        catch (ResultException e){
            object = new String("权限验证错误.");
        }
        catch (AppException e){

            object = new String(e.toString());
        }

        return object;
    }

    @Override
    protected void onPostExecute(Object result){
        // A null result from the API is not a String, so it counts as success.
        if(result instanceof String){

            CustomToast.makeText(context,"网络连接失败",false).show();
        }

        else{

            //删除成功
            Toast toast  = Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
            BroadcastDeleteDao.getInstance().insertUuid(broadcast.getUuid());
            // The context has to be an Activity here, or the cast throws ClassCastException.
            Activity activity  = (Activity)context;
            if(activity instanceof BroadcastDetailActivity){

                activity.finish();
            }
            if(callback!= null){
                callback.onBroadcastDeleted(broadcast);
            }
        }

        super.onPostExecute(result);
    }

    public void setCallback(OnBroadcastDeletedListener callback){
        this.callback = callback;
    }


}
