/*
 * Displays the license and service agreement text, read from the app's assets through AssetLoader,
 * in a single TextView under a titled bar with a back button. Resume and pause are reported to
 * Umeng analytics.
 */
package cn.cyririo.jinlin.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.cyririo.jinlin.utils.AssetLoader;

import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 协议页面
 */
public class ProtocolActivity extends CustomTitleBarActivity {
    /** Text Content. */
    private String protocolText;

    /** Text View. */
    private TextView protocolTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The text must be loaded before initViews puts it on the view.
        onComplete2();
        initViews();
    }

    private void onComplete2() {
        protocolText = AssetLoader.getInstance().readProtocolText(this);
    }

    private void initViews() {
        protocolTextView = (TextView) findViewById(R.id.protocol_tv);
        protocolTextView.setText(protocolText);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.protocol_activity;
    }

    @Override
    protected void setupTitleBar() {
        setBackString("     ");
        setTitleString("近邻许可及服务协议");
        setShowBack(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so Umeng can time the page session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
