/*
 * Sends share requests to social platforms through ShareSDK and opens the system SMS composer.
 * Each share method looks up its platform by name and fills a new Platform.ShareParams with the
 * caller's text, link and image. It then registers the caller's listener on that platform and
 * calls share, so results arrive only through that listener. The methods differ in the fields they
 * set: the WeChat pair takes the share type from the caller, QQ fixes it, and QZone and Weibo set
 * none.
 */
package cn.cyririo.jinlin.utils;

import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareUtil {

    public static void shareToWechat(int type, String title, String text, String webUrl, String imageUrl, PlatformActionListener listener){
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(type); //分享类型
        params.setTitle(title);
        params.setText(text);
        params.setUrl(webUrl);
        // The imageUrl argument is stored as the image path.
        params.setImagePath(imageUrl);
        // The listener is set before share is called so the callback for this request reaches it.
        wechat.setPlatformActionListener(listener); // 设置分享事件回调
        // 执行分享
        wechat.share(params);
    }

    public static void shareToWechatMoments(int type, String title, String text, String webUrl, String imageUrl, PlatformActionListener listener){
        // 微信朋友圈
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(type); //分享类型
        params.setTitle(title);
        params.setText(text);
        params.setUrl(webUrl);
        params.setImagePath(imageUrl);
        wechatMoments.setPlatformActionListener(listener); // 设置分享事件回调
        // 执行分享
        wechatMoments.share(params);
    }

    public static void shareToQQ(String title, String text, String webUrl, String imageUrl, PlatformActionListener listener){
        // QQ
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(2); //分享类型
        params.setTitle(title);
        // QQ gets the link as its title URL rather than through setUrl.
        params.setTitleUrl(webUrl);
        params.setText(text);
        params.setImagePath(imageUrl);
        qq.setPlatformActionListener(listener); // 设置分享事件回调
        // 执行分享
        qq.share(params);
    }

    public static void shareToQZone(String title, String text, String webUrl, String imageUrl, PlatformActionListener listener){
        // QQ 空间
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setTitleUrl(webUrl);
        params.setText(text);
        params.setImagePath(imageUrl);
        // QZone receives the same link both as its title URL and as its site URL.
        params.setSiteUrl(webUrl);
        qzone.setPlatformActionListener(listener); // 设置分享事件回调
        // 执行分享
        qzone.share(params);
    }

    public static void shareToWeibo(String title, String text, String webUrl, String imageUrl, PlatformActionListener listener){
        // 新浪微博
        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        // Weibo gets no title; only the text, image and link are passed.
        params.setText(text);
        params.setImagePath(imageUrl);
        params.setUrl(webUrl);
        sinaWeibo.setPlatformActionListener(listener); // 设置分享事件回调
        // 执行分享
        sinaWeibo.share(params);
    }

    /**
     * Returns ShareSDK's isValid result for the Weibo platform.
     */
    public static boolean isWeiboValid(){
        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        return sinaWeibo.isValid();
    }

    public static void sendSms(Context context, String smsBody){
        // Opens whatever app handles this SMS MIME type, with the body filled in and no recipient.
        // If no activity matches, startActivity throws ActivityNotFoundException.
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.putExtra("sms_body", smsBody);
        sendIntent.setType("vnd.android-dir/mms-sms");
        context.startActivity(sendIntent);
    }
}
