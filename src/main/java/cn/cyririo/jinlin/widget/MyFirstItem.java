/*
 * A RelativeLayout row that inflates my_firstitem_view into itself and gives setters for its
 * description text and its rounded icon. Only the two-argument constructor, which is the one used
 * for XML inflation, calls initView. With the other constructors, tvDesc and ivLog stay null until
 * initView is called explicitly.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyririo.jinlin.R;

public class MyFirstItem extends RelativeLayout {

    private TextView tvDesc;
    private SquareCircleImageView ivLog;

    public MyFirstItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyFirstItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyFirstItem(Context context) {
        super(context);
    }

    public void initView(Context context) {
        View.inflate(context, R.layout.my_firstitem_view,
                this);

        ivLog = (SquareCircleImageView) findViewById(R.id.iv_log);
        tvDesc = (TextView) findViewById(R.id.tv_desc);

    }

    public void setTvDesc(String desc) {
        tvDesc.setText(desc);
    }

    public void setIvLog(int log) {
        ivLog.setImageResource(log);
    }

    /**
     * Returns the icon so callers can load an image into it directly, for example from a URL
     * instead of a resource id.
     */
    public ImageView getIvLog(){
        return   ivLog;
    }

}
