/*
 * Builds a focusable PopupWindow whose content is a ListView backed by IconBaseAdapter, with a
 * fixed width from resources and wrap-content height. Outside touches are allowed, and the given
 * item listener receives the clicks. showPopup anchors it below a view, and popupDismiss closes it
 * only while it is visible.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.cyririo.jinlin.domain.IconEntity;

import com.cyririo.jinlin.R;

import java.util.List;

public class IconPopupWindow {

    private List<IconEntity> mIconEntities;

    private Context mContext;

    private ListView mIconListView;

    private PopupWindow mPopupWindow;

    private AdapterView.OnItemClickListener mItemClickListener;

    public PopupWindow getmPopupWindow() {
        return mPopupWindow;
    }

    public void setmPopupWindow(PopupWindow mPopupWindow) {
        this.mPopupWindow = mPopupWindow;
    }

    public IconPopupWindow(Context context, List<IconEntity> list , AdapterView.OnItemClickListener itemClickListener) {
        this.mContext = context;
        // The listener must be stored before initComp runs, because initComp attaches whatever
        // this field holds to the list.
        mItemClickListener = itemClickListener;
        mIconEntities = list;
        initComp(mContext, mIconEntities);
    }

    /**
     * Each call builds a new list and PopupWindow and replaces the previous mPopupWindow.
     */
    public void initComp(Context context, List<IconEntity> list){
        View view = View.inflate(context, R.layout.icon_listview_layout, null);
        mIconListView = (ListView) view.findViewById(R.id.icon_listview);
        IconBaseAdapter iconBaseAdapter = new IconBaseAdapter(this, context, list);
        mIconListView.setAdapter(iconBaseAdapter);
        mIconListView.setOnItemClickListener(mItemClickListener);
        mPopupWindow = new PopupWindow(view);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setWidth(context.getResources().getDimensionPixelSize(R.dimen.icon_width));
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable colorDrawable = new ColorDrawable(0xff999999);
        mPopupWindow.setBackgroundDrawable(colorDrawable);
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * Example: icon_width 300px, anchor width 100px, popupmenu_offset 20px gives xoff = -(300 -
     * 100 - 20) = -180, so the popup starts 180px left of the anchor's left edge.
     */
    public void showPopup(View actionBar, Context context){

        // Shift left so the popup's right edge lines up with the anchor's, minus the menu offset
        mPopupWindow.showAsDropDown(actionBar, -( context.getResources().getDimensionPixelSize(R.dimen.icon_width) - actionBar.getWidth() - context.getResources().getDimensionPixelOffset(R.dimen.popupmenu_offset) ), 0);
    }

    /**
     * The isShowing check makes repeated calls do nothing while the popup is hidden.
     */
    public void popupDismiss(){
        if(mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }

}
