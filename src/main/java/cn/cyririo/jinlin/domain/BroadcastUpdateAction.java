/*
 * Sends app-wide change notices for the broadcast list: broadcastChange puts an Action and an
 * optional Serializable payload into an Intent for ACTION_BROADCAST_UPDATED.
 */
package cn.cyririo.jinlin.domain;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public final class BroadcastUpdateAction {

    public static final String ACTION_BROADCAST_UPDATED = "action_broadcast_updated";

    /*
     BROADCAST CHANGE ACTIONS
     */
    public enum Action {
        REFRESH_LIST,//刷新广播列表
        DELETE_BROADCAST, //删除广播
        UPDATE_BROADCAST,//更新/添加广播到广播列表里
        UPDATE_OFFICIAL_BROADCAST,


    }

    public static void broadcastChange(Action action, Serializable result_data, Context context) {
        Intent intent = new Intent(BroadcastUpdateAction.ACTION_BROADCAST_UPDATED);
        intent.putExtra("action", action);

        // A null payload leaves out the result_data extra entirely, so receivers read null for it.
        if (result_data != null)
            intent.putExtra("result_data", result_data);

        context.sendBroadcast(intent);
    }

}
