/*
 * Callback run once DeleteBroadcastTask has had a non-String result from the server delete.
 */
package cn.cyririo.jinlin.adapter;

import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;

public interface OnBroadcastDeletedListener {

    public void onBroadcastDeleted(JinlinBroadcast broadcast);
}
