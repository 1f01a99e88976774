/*
 * Progress dialog that shows an animated spinner with an optional message. The static show factory
 * builds it with the Custom_Progress theme and the progress_custom layout, then hides or fills the
 * message view. It centres the window with a light dim and shows it. The spinner animation starts
 * from onWindowFocusChanged, and dismiss is skipped while the parent activity is finishing.
 */
package cn.cyririo.jinlin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyririo.jinlin.R;

/**
 * 自定义进度显示
 *
 */
public class CustomProgress extends Dialog {

    /**
     * mParentActivity stays null here, so dismiss() always closes a dialog made with this
     * constructor.
     */
    public CustomProgress(final Context context) {
        super(context); 
    }

    /**
     * The context must be an Activity: it is cast to one and kept for the finishing check in
     * dismiss.
     */
    public CustomProgress(Context context, int theme) {
        super(context, theme);
        mParentActivity = (Activity)context;
    }

    /**
     * Runs on every focus change, gained or lost; the spinner view's background must be an
     * AnimationDrawable for the cast to succeed.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

            ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
            AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
            spinner.start();
    }

    /**
     * A null or empty message leaves the message view unchanged, so an earlier text or GONE state
     * stays.
     */
    public void setMessage(CharSequence message) {
        if (message != null && message.length() > 0) {
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.message);
            txt.setText(message);
            txt.invalidate();
        }
    }

    /**
     * 
     * @param context
     * @param message
     * @param cancelable
     * @param cancelListener
     * @return
     */
    public static CustomProgress show(Context context, CharSequence message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // Uses the themed constructor, so the context passed to show must be an Activity.
        CustomProgress dialog = new CustomProgress(context,R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_custom);
        // An empty message hides the view entirely instead of leaving a blank line.
        if (message == null || message.length() == 0) {
            dialog.findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) dialog.findViewById(R.id.message);
            txt.setText(message);
        }
        // 按返回键是否取消
        dialog.setCancelable(cancelable);
        // 监听返回键处理
        dialog.setOnCancelListener(cancelListener);
        // 设置居中
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // The attributes are written back with setAttributes so the centring and dim apply;
        // dimAmount 0.2 darkens the content behind by 20 percent.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 设置背景层透明度
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }
    /**
     * Set only by the themed constructor, which show uses.
     */
    Activity mParentActivity;
    @Override
    public void dismiss() {
        // Dismissal is skipped when the parent activity is finishing. In that case
        // the dialog is left as is.
        if(null==mParentActivity||!mParentActivity.isFinishing()){
            super.dismiss();
        }
    }
}
