/*
 * Listens to a toggle button on the overview card. Every change logs an analytics event through
 * MobclickAgent, then hides the tags container while checked and shows it while unchecked.
 */
package cn.cyririo.jinlin.fragment;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import cn.cyririo.jinlin.widget.TagsContainerLayout;

import com.umeng.analytics.MobclickAgent;

public class TucaoVisibilityListener implements CompoundButton.OnCheckedChangeListener{
    private TagsContainerLayout tucaoView;
    private Context context;
    public TucaoVisibilityListener(TagsContainerLayout contentView,Context context){
        this.tucaoView = contentView;
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        MobclickAgent.onEvent(context,"BroadcastDetailTucaoClick");
        if(isChecked) {
            // INVISIBLE keeps the container's space in the layout, unlike GONE.
            tucaoView.setVisibility(View.INVISIBLE);

        } else {
            tucaoView.setVisibility(View.VISIBLE);
        }
    }
}
