/*
 * Fetches a replacement official broadcast for a given uuid off the main thread. onPreExecute
 * starts a rotate animation on the given view. doInBackground waits two seconds and then calls the
 * API. onPostExecute stops the animation, then either shows a failure toast for a String result or
 * sends the new broadcast through BroadcastUpdateAction as UPDATE_OFFICIAL_BROADCAST.
 */
package cn.cyririo.jinlin.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.BroadcastUpdateAction;
import cn.cyririo.jinlin.domain.broadcast.JinlinOfficialBroadcast;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.widget.CustomToast;

import com.cyririo.jinlin.R;

//刷新官方的模块
public class RefreshOfficialTask extends AsyncTask<Void,Void,Object>{

    private String uuid;
    private Context context;
    /**
     * May be null; then no animation is started or cleared.
     */
    private View view;

    public RefreshOfficialTask(String uuid, View view, Context context){
        this.uuid = uuid;
        this.context = context;
        this.view = view;
    }

    @Override
    protected Object doInBackground(Void... params){

        return fetchOfficialBroadcast();
    }

    @Override
    protected void onPreExecute(){

        super.onPreExecute();

        if(view != null){
            //开启动画
            Animation rotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotate);
            view.startAnimation(rotateAnim);
        }

    }

    /**
     * Runs on the worker thread, so the two-second sleep blocks only the worker. If the sleep is
     * interrupted, the wait ends early and the fetch still runs. Returns the fetched broadcast, or
     * a String message for any of the three caught exceptions.
     */
    protected Object fetchOfficialBroadcast(Void... params){

        Object object = null;
        try{
            //Fake time delay.

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            object =  JinlinApi.fetchOfficialBroadcast(uuid, context);
        }
        catch (MessageException e){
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
        //Stop the refresh animation
        if(view != null){
            // Cleared before the result is checked, so the spinner stops on both success and
            // failure.
            view.clearAnimation();
        }
        // Any String result counts as failure. Anything else is cast to JinlinOfficialBroadcast,
        // so a null from the API is passed on to BroadcastUpdateAction as null.
        if(result instanceof String){

            CustomToast.makeText(context,"网络连接失败",false).show();
        }
        else{

            JinlinOfficialBroadcast officialBroadcast = (JinlinOfficialBroadcast)result;
            //Update official broadcast
            BroadcastUpdateAction.broadcastChange(BroadcastUpdateAction.Action.UPDATE_OFFICIAL_BROADCAST,officialBroadcast,context);
        }

        super.onPostExecute(result);
    }

}
