/*
 * Wraps a PopupWindow built from pop_icon_item that has three tappable rows sharing one click
 * listener. The window is built once in the constructor through initComp. showPopup anchors it
 * under a view, and popupDismiss closes it.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyririo.jinlin.R;

public class NewIconPopupWindow {

    private PopupWindow mPopupWindow;
    private View.OnClickListener mItemClickListener;
    private Context mContext;

    public PopupWindow getmPopupWindow() {
        return mPopupWindow;
    }

    public void setmPopupWindow(PopupWindow mPopupWindow) {
        this.mPopupWindow = mPopupWindow;
    }

    public NewIconPopupWindow(Context context, View.OnClickListener mItemClickListener){
        this.mContext = context;
        this.mItemClickListener = mItemClickListener;
        initComp(mContext);
    }

    /**
     * A single listener is attached to all three rows, so the caller has to tell the rows apart by
     * the clicked view. Focusable plus outside-touchable, together with a background drawable, let
     * a tap outside the window close it. The colour 0x0000 gives a fully transparent background.
     */
    public void initComp(Context context){
        View iconPopLayout = View.inflate(context,R.layout.pop_icon_item,null);
        LinearLayout addLayout = (LinearLayout) iconPopLayout.findViewById(R.id.pop_add_layout);
        LinearLayout fabuLayout = (LinearLayout) iconPopLayout.findViewById(R.id.pop_fabu_layout);
        LinearLayout iwantLayout = (LinearLayout) iconPopLayout.findViewById(R.id.pop_iwant_layout);
        addLayout.setOnClickListener(mItemClickListener);
        fabuLayout.setOnClickListener(mItemClickListener);
        iwantLayout.setOnClickListener(mItemClickListener);
        mPopupWindow = new PopupWindow(iconPopLayout);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setWidth(context.getResources().getDimensionPixelSize(R.dimen.icon_width));
        mPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        ColorDrawable cd = new ColorDrawable(0x0000);
        mPopupWindow.setBackgroundDrawable(cd);
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * The x offset lines the popup's right edge up just past the anchor's right edge. For example,
     * with icon_width 300, an anchor 60 wide and an offset of 10, x is -230, so the right edge
     * lands 10 px beyond the anchor's right edge; the popup sits 5 px below the anchor.
     */
    public void showPopup(View rightView,Context context){
        mPopupWindow.showAsDropDown(rightView,-(context.getResources().getDimensionPixelSize(R.dimen.icon_width)-rightView.getWidth()-context.getResources().getDimensionPixelOffset(R.dimen.popupmenu_offset)),5);
    }

    /**
     * Dismisses only while showing, so calling it on a hidden popup does nothing.
     */
    public void popupDismiss(){
        if(mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }

}
