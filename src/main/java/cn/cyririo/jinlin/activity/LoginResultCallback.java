/*
 * Receives the result of LoginTask, together with the context and login entity the task was built
 * with.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;

import cn.cyririo.jinlin.domain.JinlinLoginEntity;

public  interface  LoginResultCallback
{
    void onLoginResult(Object response,Context context,JinlinLoginEntity entity);
}
