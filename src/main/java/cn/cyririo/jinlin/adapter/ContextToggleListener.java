/*
 * Toggles a broadcast row's content text. Checking the button makes the text invisible and
 * unchecking shows it again, and every change logs an analytics event. INVISIBLE keeps the text's
 * space in the layout, so the row does not change size.
 */
package cn.cyririo.jinlin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class ContextToggleListener implements CompoundButton.OnCheckedChangeListener {

    private TextView textView;
    private Context context;

    public ContextToggleListener(TextView textView, Context context){
         this.textView = textView;
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        MobclickAgent.onEvent(context,"BroadcastContextClick");

        if(b){
            textView.setVisibility(View.INVISIBLE);
        }
        else {
            textView.setVisibility(View.VISIBLE);
        }
    }
}
