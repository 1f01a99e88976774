/*
 * Handles message what == 1 by building the draggable reply bubble on the handler's thread. It
 * creates a TucaoLayout from the user's avatar, the current comment text and the anonymity toggle,
 * and wraps it in a full-size dimmed RelativeLayout inside the reply container. It then measures
 * the bubble and places it at a random spot within the container. Finally it switches the screen
 * into reply mode by hiding the normal detail views, locking scrolling and closing the keyboard.
 */
package cn.cyririo.jinlin.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.widget.TucaoLayout;

import com.cyririo.jinlin.R;

/**
 * 加载吐槽界面。
 */
class TucaoLayoutHandler extends Handler {

    final BroadcastDetailActivity activity;

    TucaoLayoutHandler(BroadcastDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what == 1 is handled; other messages are ignored.
        switch(msg.what){
            case 1:
                String avatorUrl = JinlinUserEntity.getMe().getAvatorUrl();
                activity.tucaoLayout = new TucaoLayout(activity, avatorUrl, activity.commentEdit.getText().toString(), activity.emojiAnonymousToggle.isChecked());
                RelativeLayout tucaoBox = new RelativeLayout(activity);
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                tucaoBox.setLayoutParams(p);
                tucaoBox.setBackgroundColor(activity.getResources().getColor(R.color.alpha_black_deep_liuyan));
                tucaoBox.addView(activity.tucaoLayout);
                activity.replyContainer.addView(tucaoBox);

                // UNSPECIFIED specs let the bubble report its natural size before layout, and the
                // random placement depends on that size.
                int x = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int y = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                //通知控件测量尺寸的
                activity.tucaoLayout.measure(x,y);
                
                int width = activity.tucaoLayout.getMeasuredWidth();
                int height =activity.tucaoLayout.getMeasuredHeight();
                //添加测量完成的tucao框
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                //随机设定位置
                int leftMargin = (int)(Math.random()*(activity.screenWidth - width));
                int topMargin = (int)(Math.random()*(activity.screenHeight - height));
                // Math.random is in [0,1), so with a 1080-wide container and a 300-wide bubble the
                // left margin falls in 0..779 and the bubble's right edge stays inside; the top
                // margin works the same way with the heights.
                layoutParams.leftMargin = leftMargin;
                layoutParams.topMargin = topMargin;
                activity.tucaoLayout.setLayoutParams(layoutParams);
                //按住并拖动吐槽条
                activity.tucaoLayout.setOnTouchListener(activity);

                // Scrolling stays locked while the bubble can be dragged, until
                // CommentToggleClickListener or SendCommentTask re-enables it.
                activity.scrollView.setScrollingEnabled(false);

                activity.tucaoMessage.setVisibility(View.VISIBLE);
                activity.moreView.setVisibility(View.GONE);
                activity.tucaoContainer.setVisibility(View.GONE);
                activity.commentList.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the space of the input row in the layout.
                activity.sendCommentContainer.setVisibility(View.INVISIBLE);
                activity.broadcastHeadLayout.setVisibility(View.GONE);

                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                }
                // The send button appears only now that the bubble is placed, because
                // SendCommentClickListener reads the bubble's position.
                activity.sendButton.setVisibility(View.VISIBLE);

        }
    }
}
