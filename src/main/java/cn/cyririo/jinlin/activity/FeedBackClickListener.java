/*
 * Sends the text typed in the activity's editText, with the activity's userName, by starting a
 * FeedBackSendTask; an empty box sends nothing.
 */
package cn.cyririo.jinlin.activity;

import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class FeedBackClickListener implements View.OnClickListener {
	final FeedBackActivity activity;
	FeedBackClickListener(FeedBackActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// 有友盟统计调用
		MobclickAgent.onEvent(activity, "FeedBackSendClick");
		if (!TextUtils.isEmpty(activity.editText.getText().toString())) {

			new FeedBackSendTask(activity,activity, activity.userName,
					activity.editText.getText().toString()).execute();
		}
	}
}
