/*
 * Background community search by keyword within a city and district near a coordinate, via
 * JinlinApi.fetchSpecifyCommunity. Exceptions become String results, and every String leads to the
 * same network-failure toast. For a non-empty response, it hides the keyboard and lists the
 * results with a clickable footer that opens community creation. For a null or empty response, it
 * shows an adapter built with null and no footer.
 */
package cn.cyririo.jinlin.activity;

import android.content.Context;
import android.os.AsyncTask;

import cn.cyririo.jinlin.api.JinlinApi;
import cn.cyririo.jinlin.domain.SpecifyCommunityResponse;
import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.ConnectionException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;
import cn.cyririo.jinlin.adapter.CommunityListAdapter;
import cn.cyririo.jinlin.utils.UiHelper;
import cn.cyririo.jinlin.widget.CustomToast;

class SearchCommunityTask extends AsyncTask<Void, Void, Object> {
	final SearchCommunityActivity activity;
	private Context context;
	private String keyword;
	private String city;
	private String district;
	private double longitude;
	private double latitude;

	SearchCommunityTask(SearchCommunityActivity activity0, Context context,
			String keywrod, String city, String district, double longitude,
			double latitude) {
		activity=activity0;
		this.district = district;
		this.city = city;
		this.keyword = keywrod;
		this.longitude = longitude;
		this.latitude = latitude;
		this.context = context;
	}

	@Override
	protected Object doInBackground(Void... params) {
		return searchCommunities(params);
	}

	// 执行请求
	protected Object searchCommunities(Void... params) {
		try {
			return JinlinApi.fetchSpecifyCommunity(context, keyword, city,
					district, longitude, latitude);
		} catch (MessageException e) {
			// Each string here only marks failure; onPostExecute shows one fixed toast for all of
			// them.
			return new String("网络连接失败");
		} catch (ResultException e) {
			return new String("认证失败");
		} catch (ConnectionException e) {
			return new String("NotExist");
		} catch (AppException e) {
			return new String(e.toString());
		}
	}

	protected void onPostExecute(Object result) {
		if (result instanceof String) {
			CustomToast.makeText(activity, "网络连接失败", false).show();
		} else {
			SpecifyCommunityResponse response = (SpecifyCommunityResponse) result;

			// The keyboard is hidden only on a response, not on failure.
			UiHelper.hideKeyboard(activity, activity.cityEditText);
			if (response != null && response.getEntities().size() > 0) {
				// The adapter is detached before the footer is changed, because older ListView
				// versions require addFooterView to come before setAdapter.
				activity.listView.setAdapter(null);
				// Removing the footer first stops repeated searches from stacking several footers.
				activity.listView.removeFooterView(activity.footView);
				activity.listView
						.addFooterView(activity.footView, null, true); // 添加最后一行
				// Each search attaches a fresh listener tied to this task's activity.
				activity.footView.setOnClickListener(new CommunityFooterClickListener(this));
				activity.adapter = new CommunityListAdapter(activity, response,activity.city,activity.area);
				activity.listView.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetChanged();
			} else {
				// With no matches the footer is dropped, so the create-community row appears only
				// under results.
				activity.listView.removeFooterView(activity.footView);
				// 如果搜索结果为空
				activity.adapter = new CommunityListAdapter(activity, null, activity.city,activity.area);
				activity.listView.setAdapter(activity.adapter);
			}

		}
		super.onPostExecute(result);
	}
}
