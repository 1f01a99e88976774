/*
 * Validates the community name typed on the create screen, saves it with the activity's location
 * through a background TagSaveTask, and returns the name to the caller as the activity result.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.AppLocation;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.RegisterCommunity;
import cn.cyririo.jinlin.utils.NetworkState;
import cn.cyririo.jinlin.widget.CustomToast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class CreateCommunityRegisterClickListener implements View.OnClickListener {
    final CreateCommunityActivity activity;
    CreateCommunityRegisterClickListener(CreateCommunityActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.activity, "CreateCommunityRegisterClick");

        // Trimming and removing every space means a name made only of spaces counts as empty and
        // is rejected.
        String communityNickName = this.activity.communityNameEditText.getText().toString().trim().replaceAll(" ", "");

        if (TextUtils.isEmpty(communityNickName)){
            CustomToast.makeText(this.activity, "请输入小区名称", false).show();
        } else {
            // Only the disconnected status is rejected; any other network status goes ahead.
            if (JinlinAppContext.getInstance().getSettings().getNetworkStatus() == NetworkState.NETWORK_STATUS_DISCONNECTED){
                CustomToast.makeText(this.activity, "保存失败，请检查你的网络状况", false).show();
            }else {
                HashMap<String, Object> data = new HashMap<String, Object>();
                RegisterCommunity community = new RegisterCommunity();
                // The saved nick and the returned extra use the raw text with its spaces kept; the
                // stripped value serves only the emptiness check.
                community.setCommunityNick(activity.communityNameEditText.getText().toString());
                community.setLocation(new AppLocation(activity.longitude,activity.latitude));
                data.put("community", community);
                // The save task is started and the activity finishes at once without waiting, so
                // RESULT_OK means the save was started, not that it succeeded.
                new TagSaveTask(this.activity, JinlinUserEntity.getMe().getUserName(), data).execute();

                Intent intent = new Intent(this.activity, NewBaiduMapActivity.class);
                intent.putExtra("data", this.activity.communityNameEditText.getText().toString());
                activity.setResult(Activity.RESULT_OK, intent);
                this.activity.finish();
            }
        }
    }
}
