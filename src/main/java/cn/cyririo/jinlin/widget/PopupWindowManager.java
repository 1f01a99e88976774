/*
 * Builds a share panel anchored to the bottom of the screen and shows it as soon as the
 * constructor runs, so creating an instance is what opens it. Most entries follow one pattern:
 * dismiss the popup, log a MobclickAgent event, then pass the share data and a link made of the
 * share_website_url string plus uuid to ShareUtil, or to CustomShareActivity for Sina. The Tencent
 * Weibo entry uses the caller's click listener instead. popupWindowDismiss is the one close path,
 * and it clears the popup reference.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.cyririo.jinlin.activity.CustomShareActivity;
import cn.cyririo.jinlin.utils.ShareUtil;

import cn.sharesdk.framework.PlatformActionListener;

import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

public class PopupWindowManager {

    Context mContext;
    View contentView;
    private String address;
    private String userNick;

    private LinearLayout wechatLinearLayout;
    private LinearLayout wechatMomentLinearLayout;
    private LinearLayout qqLinearLayout;
    private LinearLayout qZoneLinearLayout;
    private LinearLayout tencentWeiboLinearLayout;
    private LinearLayout sinaWeiboLinearLayout;

    private ImageView shareLastIcon;
    private TextView shareLastContext;

    private Button shareCancleBtn;
    String content;
    String title;
    String shareSinaTitle;
    String uuid;
    int type;
    String mBitmapPath;
    PlatformActionListener listener;
    private boolean isSelf;

    private OnClickListener clickListener;

    private PopupWindow mPopupWindow;

    /**
     * Does all setup and display in one pass. The layout must contain every id looked up below,
     * because each result is used without a null check. The parent must already be attached to a
     * window, since showAtLocation needs its window token.
     */
    public PopupWindowManager(final int type,final Context context, View parent, int layoutId, final String bitmapPath, String address, String userNick, final String content, final String uuid, boolean isSelf, OnClickListener clickListener, PlatformActionListener platformActionListener) {
        this.listener=platformActionListener;
        this.type = type;
        this.uuid = uuid;
        this.address = address;
        this.userNick = userNick;
        this.mBitmapPath = bitmapPath;
        this.mContext = context;
        this.content = content;
        this.isSelf = isSelf;
        this.clickListener = clickListener;

        contentView = LayoutInflater.from(context).inflate(layoutId, null);

        if (mPopupWindow == null) {
            // The true flag makes the popup focusable, so it takes key input such as Back while
            // open. Its width fills the parent and its height wraps the panel.
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);



            mPopupWindow.setAnimationStyle(R.style.popupAnimation);
            wechatLinearLayout = (LinearLayout) contentView.findViewById(R.id.wechat_layout);
            wechatMomentLinearLayout = (LinearLayout) contentView.findViewById(R.id.wechat_moment_layout);
            qqLinearLayout = (LinearLayout) contentView.findViewById(R.id.qq_layout);
            qZoneLinearLayout = (LinearLayout) contentView.findViewById(R.id.qzone_layout);
            tencentWeiboLinearLayout = (LinearLayout) contentView.findViewById(R.id.tencent_weibo_layout);
            sinaWeiboLinearLayout = (LinearLayout) contentView.findViewById(R.id.sina_weibo_layout);
            shareCancleBtn = (Button) contentView.findViewById(R.id.share_cancle_btn);
            shareLastIcon = (ImageView) contentView.findViewById(R.id.share_last_icon);
            shareLastContext = (TextView) contentView.findViewById(R.id.share_last_context);

            // Only the last item's look depends on isSelf: the delete icon and label when it is
            // true, the report icon and label otherwise.
            if(this.isSelf){
                shareLastIcon.setImageResource(R.drawable.share_delete_icon);
                shareLastContext.setText("删除");
            }else{
                shareLastIcon.setImageResource(R.drawable.share_report_icon);
                shareLastContext.setText("举报");
            }

            // String concatenation turns a null address or userNick into the text "null". The
            // WeChat, Moments, QQ and QZone shares use title; only the Sina screen uses
            // shareSinaTitle.
            title = "我在 \"" + this.address + "\" 发现 \"" + this.userNick + "\" 的留言，快来看新鲜";
            shareSinaTitle = "分享了" + this.userNick + "的留言，快来围观。";

            // Each share handler closes the popup before sharing, so the panel is gone even if the
            // share fails. The link appends uuid directly to the resource string, so any separator
            // must already be in the resource.
            wechatLinearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowDismiss();
                    MobclickAgent.onEvent(context, "BroadcastShareWechatClick");

                    ShareUtil.shareToWechat(type, title,content,
                            mContext.getResources().getString(R.string.share_website_url)+uuid, bitmapPath,listener);

                }
            });

            wechatMomentLinearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowDismiss();
                    MobclickAgent.onEvent(context, "BroadcastShareWechatMomentClick");
                    ShareUtil.shareToWechatMoments(type, title,content,
                            mContext.getResources().getString(R.string.share_website_url)+uuid, bitmapPath, listener);

                }
            });

            qqLinearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowDismiss();
                    MobclickAgent.onEvent(context, "BroadcastShareqqClick");

                    ShareUtil.shareToQQ(title,content,
                            mContext.getResources().getString(R.string.share_website_url)+uuid, bitmapPath, listener);


                }
            });

            qZoneLinearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowDismiss();
                    MobclickAgent.onEvent(context, "BroadcastShareqZoneClick");

                    ShareUtil.shareToQZone(title,content,
                            mContext.getResources().getString(R.string.share_website_url)+uuid,bitmapPath,listener);

                }
            });

            // The caller's listener is attached as is, so this entry gets no automatic dismiss or
            // analytics event. The caller has to call popupWindowDismiss itself if the panel
            // should close.
            tencentWeiboLinearLayout.setOnClickListener(this.clickListener);

            sinaWeiboLinearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowDismiss();
                    MobclickAgent.onEvent(context, "BroadcastShareSinaClick");
                    // Sina goes through CustomShareActivity instead of ShareUtil, and listener is
                    // not passed along. The platformActionListener therefore hears nothing from
                    // this path.
                    CustomShareActivity.start(mContext, bitmapPath, 2, mContext.getResources().getString(R.string.share_website_url)+uuid,content,shareSinaTitle);

                }
            });

            shareCancleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowDismiss();
                    MobclickAgent.onEvent(context, "BroadcastShareCancelClick");
                }
            });

            // a tap released above the share panel closes the popup
            contentView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // getTop is measured from the bottom layout's parent, while getY is measured
                    // from contentView, so the check only holds if that layout is a direct child
                    // of contentView. Example: with the panel top at 400 px, a release at y = 250
                    // dismisses and one at y = 520 does not.
                    int height = contentView.findViewById(R.id.share_bottom_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {

                        if (y < height) {
                            popupWindowDismiss();
                        }
                    }
                    // Returning true for every event, including ACTION_DOWN, is what lets this
                    // view receive the later ACTION_UP. Entries with their own click listeners
                    // still handle their taps first.
                    return true;
                }
            });

            // A semi-transparent black backdrop. On older platform versions, a touch outside the
            // popup only dismisses it if a background drawable is set.
            ColorDrawable dw = new ColorDrawable(0x88000000);
            mPopupWindow.setBackgroundDrawable(dw);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);


        }

    }



    /**
     * Dismisses only a popup that is showing, then drops the reference, so later calls do nothing.
     * The window is built only in the constructor, so a closed instance cannot be shown again.
     */
    public void popupWindowDismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }

    }

}
