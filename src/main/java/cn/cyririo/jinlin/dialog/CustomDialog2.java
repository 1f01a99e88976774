/*
 * A reusable dialog built on one inflated layout that holds a title bar, a text body, a link-style
 * single action, a sure/cancel button row and a three-row icon picker with radio buttons. The
 * constructor looks up the views once, and then showTextDialog or showIconDialog shows the dialog
 * and switches sections on or off, so one instance can appear in either form. Both show methods
 * call show() before configuring anything, apply the cancel rules, and attach only the listeners
 * that are non-null. dismiss is overridden so that it does nothing once the hosting activity is
 * finishing.
 */
package cn.cyririo.jinlin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyririo.jinlin.R;

public class CustomDialog2 extends Dialog {
    /**
     * Host activity, taken from the constructor's context; dismiss checks it before closing.
     */
    private Activity activity;
    private Context context;
    private View rootView;

    //整体布局控件
    private LinearLayout titleLayout;
    private LinearLayout contentLayout;
    private LinearLayout selectLayout;
    private LinearLayout bottomLayout;
    private LinearLayout cancelLayout;

    //进行初始化所有控件
    private TextView titleView;
    private TextView contentView;
    private TextView singleView;
    private TextView selectTopView;
    private TextView selectBottomView;
    private TextView selectLastView;
    private Button sureButton;
    private Button cancelButton;

    public RadioButton topRadio, bottomRadio, lastRadio;

    /**
     * The context must be an Activity, because it is cast without a check and any other type
     * throws ClassCastException. The dialog uses the customDialog style and the dialog_commoms
     * layout, sized to wrap its content.
     */
    public CustomDialog2(Context context) {
        super(context, R.style.customDialog);
        activity = (Activity) context;
        this.context = context;
        rootView = View.inflate(this.context, R.layout.dialog_commoms, null);
        setContentView(rootView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        //找布局
        titleLayout = (LinearLayout) findViewById(R.id.dialog_title_layout);
        contentLayout = (LinearLayout) findViewById(R.id.dialog_content_layout);
        selectLayout = (LinearLayout) findViewById(R.id.dialog_select_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.dialog_botton_layout);
        cancelLayout = (LinearLayout) findViewById(R.id.dialog_cancle_layout);

        //找控件
        titleView = (TextView) findViewById(R.id.dialog_title_view);
        contentView = (TextView) findViewById(R.id.dialog_content_view);
        singleView = (TextView) findViewById(R.id.dialog_single_view);
        selectTopView = (TextView) findViewById(R.id.select_top_view);
        selectBottomView = (TextView) findViewById(R.id.select_botton_view);
        selectLastView = (TextView) findViewById(R.id.select_last_botton_view);
        sureButton = (Button) findViewById(R.id.dialog_sure_btn);
        cancelButton = (Button) findViewById(R.id.dialog_cancle_btn);

        // The radio buttons are public fields, so callers can read or change them directly;
        // showIconDialog shows them only when a third icon is passed.
        topRadio = (RadioButton) findViewById(R.id.top_radiobtn);
        bottomRadio = (RadioButton) findViewById(R.id.botton_radio);
        lastRadio = (RadioButton) findViewById(R.id.last_botton_radio);
    }

    /**
     * @param title                    标题
     * @param content                  内容体
     * @param singleButtonName         单一按钮名字
     * @param isSingle                 为true时显示底部按钮，false时隐藏底部按钮
     * @param isCanceledOnBounds       是否触碰dialog范围外的地方取消dialog，true为可以点击范围外取消，false为不能点击范围外取消
     * @param isCancelable             是否可以点击后退键取消dialog，true为可以点击后退键取消，false不能
     * @param name1                    确定按钮名字
     * @param sureOnClickListener      确定按钮点击回调
     * @param name2                    取消按钮叫什么名字
     * @param cancelOnClickListener    取消按钮点击回调
     * @param singleButtonOnClickLister 单一点击按钮回调
     */
    public void showTextDialog(
            String title,
            String content,
            String singleButtonName,//单一按钮名字
            boolean isSingle,
            boolean isCanceledOnBounds,//响应范围外点击关闭
            boolean isCancelable,//响应返回键
            String name1,//确定
            View.OnClickListener sureOnClickListener,
            String name2,//取消
            View.OnClickListener cancelOnClickListener,
            View.OnClickListener singleButtonOnClickLister
    ) {
        // The dialog is shown first and configured afterwards; hiding the icon picker keeps an
        // earlier showIconDialog on this same instance from staying visible.
        show();
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCanceledOnBounds);
        //进行布局的隐藏或显示
        //先隐藏选择布局
        selectLayout.setVisibility(View.GONE);

        //对标题进行处理,如果标题传进的什么都没有，那么直接隐藏掉
        if (title == null)
            titleLayout.setVisibility(View.GONE);
        else {
            //设置标题内容
            titleLayout.setVisibility(View.VISIBLE);
            // Only null hides the title; an empty string takes this branch and leaves a visible
            // but empty title bar.
            titleView.setText(title);
        }
        //对内容进行处理,如果内容为空，那么直接隐藏掉
        if (content == null)
            contentView.setVisibility(View.GONE);
        else {
            //设置内容
            contentView.setVisibility(View.VISIBLE);
            // The body follows the same rule: only null hides it.
            contentView.setText(content);
        }

        //如果是单一按钮
        if (singleButtonName == null) {
            // With no single-button name the link-style text is hidden. With a name, its listener
            // is attached only when non-null, so a null listener keeps whatever an earlier call
            // set.
            singleView.setVisibility(View.GONE);
        } else {
            singleView.setVisibility(View.VISIBLE);
            singleView.setText(singleButtonName);
            if (singleButtonOnClickLister != null)
                singleView.setOnClickListener(singleButtonOnClickLister);
        }

        // isSingle switches the whole sure/cancel row: false hides it whatever names are passed.
        // When true, the names choose the layout; for example, name1 "确定" with name2 "取消" shows
        // both buttons, and both null hides the row.
        if (!isSingle) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            //两个按钮，如果按钮名字都为空，那么取消掉控件
            if (name1 == null && name2 == null)
                bottomLayout.setVisibility(View.GONE);
            else if (name1 == null || name2 == null) {
                //只有一个名字时只显示确定按钮
                bottomLayout.setVisibility(View.VISIBLE);
                // With exactly one name given, the cancel half is removed and only sureButton
                // stays visible.
                cancelLayout.setVisibility(View.GONE);
                if (name1 != null)
                    sureButton.setText(name1);
                if (sureOnClickListener != null)
                    sureButton.setOnClickListener(sureOnClickListener);

                if (name2 != null)
                    sureButton.setText(name2);
                if (cancelOnClickListener != null)
                    sureButton.setOnClickListener(cancelOnClickListener);
            } else if (name1 != null && name2 != null) {
                // With both names given, both halves are shown, each button with its own text and,
                // when non-null, its own listener.
                bottomLayout.setVisibility(View.VISIBLE);
                cancelLayout.setVisibility(View.VISIBLE);
                sureButton.setText(name1);
                cancelButton.setText(name2);
                if (sureOnClickListener != null)
                    sureButton.setOnClickListener(sureOnClickListener);
                if (cancelOnClickListener != null)
                    cancelButton.setOnClickListener(cancelOnClickListener);
            }
        }
    }

    /**
     * 显示带图标的选择对话框
     *
     * @param title             dialog标题通常为"请选择,这里可选可不选"
     * @param name1             最上边选项的内容名称
     * @param drawable1         最上边选项的图标
     * @param name2             中间选项的内容名称
     * @param drawable2         中间选项的图标
     * @param name3             最下边一个选项的内容名称
     * @param drawable3         最下边选项的图标
     * @param canceledOnBounds  点到布局外面是否可以取消布局,为true是代表可取消,false代表不可取消
     * @param canceled          点击返回键是否可以取消布局,为true是代表可取消,false不可取消
     * @param onClickListener1  最上边选项点击监听
     * @param onClickListener2  中间选项点击监听
     * @param onClickListener3  最下边选项点击监听
     */
    public void showIconDialog(
            String title,
            String name1, Drawable drawable1,
            String name2, Drawable drawable2,
            String name3, Drawable drawable3,
            boolean canceledOnBounds, boolean canceled,
            View.OnClickListener onClickListener1,
            View.OnClickListener onClickListener2,
            View.OnClickListener onClickListener3
    ) {
        // Switches the dialog to the icon picker by hiding the button row and text body and
        // showing the select section. This method never hides the first two rows, and a null name
        // or drawable leaves that row's earlier text or icon in place rather than clearing it.
        show();
        setCancelable(canceled);
        setCanceledOnTouchOutside(canceledOnBounds);
        bottomLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        selectLayout.setVisibility(View.VISIBLE);
        if (title != null) {
            titleLayout.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
        if (drawable1 != null)
            selectTopView.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
        if (name1 != null)
            selectTopView.setText(name1);
        if (drawable2 != null)
            selectBottomView.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
        if (name2 != null)
            selectBottomView.setText(name2);
        //对三个控件分别进行处理
        if (drawable3 != null) {
            // The third drawable decides whether the three radio buttons appear; they are shown or
            // hidden together.
            topRadio.setVisibility(View.VISIBLE);
            bottomRadio.setVisibility(View.VISIBLE);
            lastRadio.setVisibility(View.VISIBLE);
            selectLastView.setVisibility(View.VISIBLE);
            selectLastView.setCompoundDrawablesWithIntrinsicBounds(drawable3, null, null, null);
        } else {
            topRadio.setVisibility(View.GONE);
            bottomRadio.setVisibility(View.GONE);
            lastRadio.setVisibility(View.GONE);
            selectLastView.setVisibility(View.GONE);
        }
        // name3 runs after the drawable3 block, so it decides the third row's visibility. With
        // drawable3 set but name3 null the row is hidden; with drawable3 null but name3 given the
        // row shows its text without a new icon.
        if (name3 != null) {
            selectLastView.setVisibility(View.VISIBLE);
            selectLastView.setText(name3);
        } else {
            selectLastView.setVisibility(View.GONE);
        }
        if (onClickListener1 != null)
            selectTopView.setOnClickListener(onClickListener1);
        if (onClickListener2 != null)
            selectBottomView.setOnClickListener(onClickListener2);
        if (onClickListener3 != null)
            selectLastView.setOnClickListener(onClickListener3);
    }

    //只有在activity未结束时才dismiss
    @Override
    public void dismiss() {
        // Closes only while the host activity is still running; once the activity is finishing,
        // the call returns without dismissing.
        if (activity != null && !activity.isFinishing())
            super.dismiss();
    }

}
