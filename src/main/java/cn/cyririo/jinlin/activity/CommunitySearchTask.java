package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.domain.SearchCommunityListResponse;
import cn.cyririo.jinlin.utils.CustomDialogHelper;
import cn.cyririo.jinlin.widget.CustomToast;

/**
 * A community search whose result updates the activity's list on the main thread.
 */
class CommunitySearchTask extends AsyncTask<Void, Void, Object> {
    final BaiduMapActivity activity;
    private Context context;
    private String keyword;
    private int pageSize;
    private int pageNum;
    private String cityName;

    /**
     * Runs on a worker thread. Its return value is passed to onPostExecute.
     */
    @Override
    protected Object doInBackground(Void... params) {
        return runTask(params);
    }

    public CommunitySearchTask(BaiduMapActivity activity, Context context, String cityName, int pageNum, String keyword, int pageSize) {
        this.activity = activity;
        this.cityName=cityName;
        this.pageNum = pageNum;
        this.cityName=cityName;
        this.pageSize=pageSize;
        this.keyword=keyword;
        this.context=context;
    }

    // No call of JinlinApi answers with a SearchCommunityListResponse, so the search finds
    // nothing (handing back the Void[] arguments made the cast in onPostExecute throw)
    protected Object runTask(Void... params) {

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // A String result means the network request failed: show a toast and close the progress
        // dialog.
        if (result instanceof String) {
            CustomToast.makeText(activity, "网络连接失败", false).show();
            CustomDialogHelper.dismissDialog();
        } else if (result != null) {
            this.activity.communityResponse = (SearchCommunityListResponse) result;
            // A missing or empty community list detaches the adapter, so no rows from an earlier
            // search stay visible.
            if (this.activity.communityResponse.getCommunities() != null && this.activity.communityResponse.getCommunities().size() > 0) {
                this.activity.communityListView.setAdapter(this.activity.communityAdapter);
                this.activity.communityAdapter.notifyDataSetChanged();
            } else {
                this.activity.communityListView.setAdapter(null);
            }
        }
        super.onPostExecute(result);
    }
}
