/*
 * On a tap of a community's select button, fills a JinlinRegister from the saved sign-up map, the
 * verify code and the adapter's city and area. It then shows a progress dialog and starts the
 * avatar upload.
 */
package cn.cyririo.jinlin.adapter;

import android.view.View;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.JinlinRegister;
import cn.cyririo.jinlin.domain.RegisterCommunity;
import cn.cyririo.jinlin.domain.SpecifyCommunityEntity;
import cn.cyririo.jinlin.utils.UserPrefs;
import cn.cyririo.jinlin.widget.CustomProgress;

import com.cloud.upload.AvatarUploader;

import java.util.HashMap;

/**
 * Builds a registration request from the saved sign-up info and the tapped community, then uploads
 * the avatar; RegisterCallback sends the request once the upload succeeds.
 */
class RegisterClickListener implements View.OnClickListener {
    final int position;
    final CommunityListAdapter adapter;

    RegisterClickListener(CommunityListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> signupInfo = UserPrefs.getUserInfo(adapter.context);
        final String verifyCode = UserPrefs.getVerifyCode(adapter.context);
        final JinlinRegister request = new JinlinRegister();
        RegisterCommunity community = new RegisterCommunity();
        // The community's path is sent as its name, and its nick as its nick.
        community.setCommunityName(adapter.response.getEntities().get(position).getPath());
        community.setCommunityNick(adapter.response.getEntities().get(position).getNick());
        request.setArea(adapter.area);
        request.setAvatorUrl((String) signupInfo.get("icon"));
        request.setCity(adapter.city);
        request.setCommunity(community);
        // Spaces are stripped from the stored mobile, so "12 345" becomes "12345". A missing
        // "mobile" entry throws a NullPointerException here.
        request.setMobile((((String) signupInfo.get("mobile")).replaceAll(" ", "")));
        request.setNick((String) signupInfo.get("nick"));
        request.setPassword((String) signupInfo.get("password"));
        request.setRegisterCode(verifyCode);
        request.setSex((String) signupInfo.get("sex"));

        // One generated name serves both as the upload's file name and as the name RegisterTask
        // later receives through the callback.
        String filename = JinlinAppContext.getInstance().createAvatarImageName();
        // RegisterCallback closes this dialog when the upload ends, whether it succeeded or
        // failed.
        final CustomProgress progress = CustomProgress.show(adapter.context, "正在注册中...", false, null);
        // The value saved under "icon" is passed to the uploader as its source.
        AvatarUploader.getInstance().upload("avatar", request.getAvatorUrl(), filename, new RegisterCallback(this, progress, request, filename));
    }
}
