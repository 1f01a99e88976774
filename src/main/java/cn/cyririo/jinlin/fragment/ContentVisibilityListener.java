/*
 * Listens to the content toggle button. Every change logs an analytics event through
 * MobclickAgent, then hides the content text while checked and shows it while unchecked.
 */
package cn.cyririo.jinlin.fragment;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class ContentVisibilityListener implements CompoundButton.OnCheckedChangeListener{
    private TextView contentView;
    private Context context;
    public ContentVisibilityListener(TextView contentView,Context context){
        this.contentView = contentView;
        this.context = context;

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        MobclickAgent.onEvent(context, "broadcastDetailContextClick");

        if(isChecked) {
            // INVISIBLE rather than GONE keeps the text's space, so the card layout does not
            // shift.
            contentView.setVisibility(View.INVISIBLE);

        } else {
            contentView.setVisibility(View.VISIBLE);

        }
    }
}
