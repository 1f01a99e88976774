/*
 * A full-screen popup that shows the search layout over a translucent black backdrop, with a click
 * handler that copies the search field's text into editString. Only the Context constructor
 * inflates the layout and finds the field. The other constructors just pass their arguments to
 * PopupWindow and leave search_edit unset.
 */
package cn.cyririo.jinlin.widget;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.cyririo.jinlin.R;

public  class SearchPopupWindow extends PopupWindow implements View.OnClickListener{
    private Context mContext;
    private Button search_btn;
    private EditText search_edit;
    private String editString;
    private FrameLayout trancelate_bg;
    private EditCallBack editCallBack;
    public void setEditCallBack(EditCallBack editCallBack){
        this.editCallBack = editCallBack;
    }
    public SearchPopupWindow() {
    }

    public SearchPopupWindow(Context context) {
        super(context);
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.searchcommunity_activity,null,true);
        setContentView(contentView);
        search_edit = (EditText) contentView.findViewById(R.id.city_search_edittext);
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        setTouchable(true);
        // Focusable so the search field can take keyboard input. Because outside touches are
        // enabled, a touch outside the window closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

    }

    public SearchPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    public void onClick(View v) {
        // Reads the field at click time; each click overwrites the value kept in editString.
        editString = search_edit.getText().toString();
        v.getId();
    }

    public interface EditCallBack{
        public void getEditString(String string);
    }
}
