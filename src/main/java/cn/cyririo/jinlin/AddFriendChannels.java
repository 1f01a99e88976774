/*
 * Fixed, ordered list of six add-a-friend channels, each a ShareEntity pairing a Chinese label
 * with an icon drawable. The constructor fills it once for the owning JinlinAppContext, and
 * ArrayList keeps the add order, so index 0 is the first entry added.
 */
package cn.cyririo.jinlin;

import cn.cyririo.jinlin.domain.ShareEntity;

import com.cyririo.jinlin.R;

import java.util.ArrayList;

class AddFriendChannels extends ArrayList<ShareEntity>{

    private static final long serialVersionUID = 1L;

    final JinlinAppContext owner;

    AddFriendChannels(JinlinAppContext owner){
        this.owner = owner;
        this.add(new ShareEntity("通过QQ好友添加", R.drawable.qq_icon));
        this.add(new ShareEntity("通过微信好友添加", R.drawable.wechat_icon));
        this.add(new ShareEntity("通过QQ空间添加", R.drawable.qzone_icon));
        this.add(new ShareEntity("通过朋友圈添加", R.drawable.wechat_moments_icon));
        this.add(new ShareEntity("通过新浪微博添加", R.drawable.sina_weibo_icon));
        this.add(new ShareEntity("通过手机通讯录添加", R.drawable.message_icon));
    }


}
