/*
 * Receives the outcome of the chat-server login started by DelayedLoginRunnable and only writes it
 * to the log under the tag "loginCallBack"; no state changes on success, progress or error.
 */
package cn.cyririo.jinlin.activity;

import android.util.Log;

import com.easemob.EMCallBack;

class ChatLoginCallback implements EMCallBack  {

    final DelayedLoginRunnable runnable;

    ChatLoginCallback(DelayedLoginRunnable runnable) {

        this.runnable = runnable;
    }

    @Override
    public void onSuccess() {
        Log.e("loginCallBack","onSuccess");
    }

    @Override
    public void onProgress(int i, String s) {
        Log.e("loginCallBack","onProgress");
    }

    @Override
    public void onError(int i, String s) {
        Log.e("loginCallBack","onError");
    }
}
