/*
 * Ordered list of seven send-to-a-friend channels, each a ShareEntity pairing a Chinese label with
 * an icon drawable. It reuses all six icons of AddFriendChannels but puts the last two in swapped
 * order. It then appends a seventh entry with an icon of its own.
 */
package cn.cyririo.jinlin;

import cn.cyririo.jinlin.domain.ShareEntity;

import com.cyririo.jinlin.R;

import java.util.ArrayList;

class ShareToFriendList extends ArrayList<ShareEntity>{

    private static final long serialVersionUID = 1L;

    final JinlinAppContext owner;

    ShareToFriendList(JinlinAppContext owner){
            this.owner = owner;
            this.add(new ShareEntity("通过QQ好友发给朋友", R.drawable.qq_icon));
            this.add(new ShareEntity("通过微信好友发给朋友", R.drawable.wechat_icon));
            this.add(new ShareEntity("通过QQ空间发给朋友", R.drawable.qzone_icon));
            this.add(new ShareEntity("通过朋友圈发给朋友", R.drawable.wechat_moments_icon));
            this.add(new ShareEntity("通过通讯录发给朋友", R.drawable.message_icon));
            this.add(new ShareEntity("通过新浪微博发给朋友", R.drawable.sina_weibo_icon));
            this.add(new ShareEntity("通过腾讯微博发给朋友", R.drawable.tencent_weibo_icon));
    }

}
