/*
 * Sends a broadcast with action action_user_updated that carries an Action value and optional
 * Serializable data.
 */
package cn.cyririo.jinlin.domain;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * 用户更新专用action
 */
public final class UserUpdateAction {

    public static final String ACTION_USER_UPDATED = "action_user_updated";

    public static enum Action {
        REFRESH_LIST,
        DELETE_USER,
        UPDATE_USER
    }

    /**
     * Receivers filter on ACTION_USER_UPDATED and read the Action from the action extra.
     * result_data is attached only when data is non-null, so receivers must allow it to be
     * missing.
     */
    public static void broadcastChange(Action action, Serializable data, Context context) {
        final Intent intent = new Intent(ACTION_USER_UPDATED);
        intent.putExtra("action", action);
        if (data != null)
            intent.putExtra("result_data", data);
        context.sendBroadcast(intent);
    }

}
