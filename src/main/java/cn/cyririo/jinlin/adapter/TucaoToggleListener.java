/*
 * Toggles a broadcast row's tags container. Checking the button makes it invisible and unchecking
 * shows it again, and every change logs an analytics event. INVISIBLE keeps the container's space
 * in the layout. It works like ContextToggleListener, which toggles the content text.
 */
package cn.cyririo.jinlin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import cn.cyririo.jinlin.widget.TagsContainerLayout;

import com.umeng.analytics.MobclickAgent;

public class TucaoToggleListener implements CompoundButton.OnCheckedChangeListener  {

    private TagsContainerLayout tagsContainer;
    private Context context;

    public TucaoToggleListener(TagsContainerLayout tagsContainer, Context context){
        this.tagsContainer = tagsContainer;
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        MobclickAgent.onEvent(context,"BroadcastTucaoClick");

        if(b){
            tagsContainer.setVisibility(View.INVISIBLE);
        }
        else {
            tagsContainer.setVisibility(View.VISIBLE);
        }
    }
}
