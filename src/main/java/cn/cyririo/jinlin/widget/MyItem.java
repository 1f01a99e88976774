/*
 * A RelativeLayout row that inflates my_item_view into itself and gives setters for its
 * description, its icon and a version badge. Only the two-argument constructor calls initView, so
 * instances made with the other constructors need an explicit initView call before the setters can
 * be used.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyririo.jinlin.R;

public class MyItem extends RelativeLayout {

    private TextView tvDesc;
    private ImageView ivLog;
    private TextView ivVersion;

    public MyItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyItem(Context context) {
        super(context);
    }

    public void initView(Context context) {
        View.inflate(context, R.layout.my_item_view,
                this);

        ivLog = (ImageView) findViewById(R.id.iv_log);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        ivVersion = (TextView) findViewById(R.id.iv_version);

    }

    /**
     * The badge is a TextView that is shown here and given a background resource. Nothing in this
     * class hides it again, so once it has been set on a row it stays visible.
     */
    public void setIvVersion(int backGroundResId) {
        ivVersion.setVisibility(VISIBLE);
        ivVersion.setBackgroundResource(backGroundResId);
    }

    public void setTvDesc(String desc) {
        tvDesc.setText(desc);
    }

    public void setIvLog(int log) {
        ivLog.setImageResource(log);
    }

}
