/*
 * Runs a community keyword search off the main thread and shows the hits in the map activity's
 * list. runTask builds the request and fetches it through NetUtil. It returns either the parsed
 * response or, on AppException, a String, and onPostExecute tells the two apart by type. When
 * there are hits, the communities are copied into a SpecifyCommunityResponse and bound through a
 * new CommunityListAdapter. Both the response and the adapter are also stored on the activity.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.adapter.CommunityListAdapter;
import cn.cyririo.jinlin.api.ApiUrls;
import cn.cyririo.jinlin.api.ResponseParser;
import cn.cyririo.jinlin.domain.SearchCommunityListResponse;
import cn.cyririo.jinlin.domain.SpecifyCommunityEntity;
import cn.cyririo.jinlin.domain.SpecifyCommunityResponse;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.net.NetUtil;
import cn.cyririo.jinlin.net.RequestParams;
import cn.cyririo.jinlin.utils.CustomDialogHelper;
import cn.cyririo.jinlin.widget.CustomToast;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

class CommunitySearchTask extends AsyncTask<Void, Void, Object> {
    final BaiduMapActivity activity;
    private Context context;
    private String keyword;
    private int pageSize;
    private int pageNum;
    private String cityName;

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

    // Searches the keyword in the city. The search URL takes no page, and this task has no point
    // to give, so it sends 0,0. A failed request gives a String.
    protected Object runTask(Void... params) {
        RequestParams requestParams = new RequestParams();
        requestParams.url = ApiUrls.buildCommunitySearchUrl(keyword, cityName, null, 0, 0);
        // The response body is parsed with fastjson straight into SearchCommunityListResponse.
        requestParams.parser = new ResponseParser<SearchCommunityListResponse>() {
            @Override
            public SearchCommunityListResponse parse(String response) {
                return JSON.parseObject(response, SearchCommunityListResponse.class);
            }
        };
        try {
            return NetUtil.get2(requestParams, context);
        } catch (AppException e) {
            // The exception text is used only as a failure marker. The toast shows a fixed message
            // instead of this text.
            return e.toString();
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // A String result always means the request failed. The progress dialog is dismissed only
        // in this branch.
        if (result instanceof String) {
            CustomToast.makeText(activity, "网络连接失败", false).show();
            CustomDialogHelper.dismissDialog();
        } else if (result != null) {
            this.activity.communityResponse = (SearchCommunityListResponse) result;
            if (this.activity.communityResponse.getCommunities() != null && this.activity.communityResponse.getCommunities().size() > 0) {
                SpecifyCommunityResponse rows = new SpecifyCommunityResponse();
                // CommunityListAdapter reads rows from a SpecifyCommunityResponse, so the hits are
                // copied into a new one. The area is passed as null, and that null reaches the
                // registration request.
                rows.setEntities(new ArrayList<SpecifyCommunityEntity>(this.activity.communityResponse.getCommunities()));
                this.activity.communityAdapter = new CommunityListAdapter(activity, rows, cityName, null);
                this.activity.communityListView.setAdapter(this.activity.communityAdapter);
                this.activity.communityAdapter.notifyDataSetChanged();
            } else {
                // With no hits the list is emptied rather than left showing the previous search's
                // rows.
                this.activity.communityListView.setAdapter(null);
            }
        }
        super.onPostExecute(result);
    }
}
