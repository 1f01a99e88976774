/*
 * Handles the refresh button on the official card. It starts a RefreshOfficialTask for the uuid in
 * the adapter's officialBroadcast field and spins the holder's refresh button while the task runs.
 * Each tap builds a new task, since an AsyncTask can run only once.
 */
package cn.cyririo.jinlin.adapter;

import android.view.View;

//refresh
class RefreshOfficialListener implements View.OnClickListener{

    RefreshOfficialListener(BroadcastListAdapter adapter,ActionItemHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }
    final BroadcastListAdapter adapter;
    final ActionItemHolder holder;
    @Override
    public void onClick(View view) {

        //Refresh official broadcast.
        RefreshOfficialTask refreshOfficialTask = new RefreshOfficialTask(adapter.officialBroadcast.getUuid(),holder.closeButton,adapter.getContext());
        refreshOfficialTask.execute();
    }
}
