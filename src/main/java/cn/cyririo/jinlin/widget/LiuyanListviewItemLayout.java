/*
 * Row layout that shows the first page of a JinlinBroadcast: a thumbnail or a solid color on the
 * left and the page text in two text views. Clicking the row logs an analytics event and opens
 * NBBroadcastDetailActivity with the broadcast's uuid. setJinlinBroadcast must be called before
 * the row can show content or handle clicks.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.activity.NBBroadcastDetailActivity;
import cn.cyririo.jinlin.backdrop.BackgroundViewAware;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.domain.broadcast.Page;

import com.cyririo.jinlin.R;
import com.umeng.analytics.MobclickAgent;

public class LiuyanListviewItemLayout extends RelativeLayout {

    JinlinBroadcast jinlinBroadcast;
    Context mContext;
    private TextView liuyanContent;
    private TextView liuyanLeftContent;
    private FrameLayout liuyanLeftLayout;

    public LiuyanListviewItemLayout(Context context) {
        super(context);
        mContext = context;
        // attachToRoot is true, so the inflated children become children of this layout and
        // findViewById finds them here.
        LayoutInflater.from(context).inflate(R.layout.liuyan_item, this, true);
        liuyanContent = (TextView) findViewById(R.id.liuyan_content);
        liuyanLeftContent = (TextView) findViewById(R.id.liuyan_left_content);
        liuyanLeftLayout = (FrameLayout) findViewById(R.id.liuyan_left_layout);
    }

    public LiuyanListviewItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiuyanListviewItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public JinlinBroadcast getJinlinBroadcast() {
        return jinlinBroadcast;
    }

    /**
     * The broadcast must have at least one page, since every value comes from page 0 and an empty
     * page list throws.
     */
    public void setJinlinBroadcast(JinlinBroadcast jinlinBroadcast) {
        this.jinlinBroadcast = jinlinBroadcast;

        // A page with an image URL loads its thumbnail as the left layout's background; otherwise
        // the page's background color fills it.
        if(jinlinBroadcast.getPages().get(0).getImageUrl() != null){
            JinlinAppContext.getInstance().getImageLoader().displayImage(jinlinBroadcast.getPages().get(0).getThumbnailImageUrl(), new BackgroundViewAware(liuyanLeftLayout));
        }else{
            liuyanLeftLayout.setBackgroundColor(jinlinBroadcast.getPages().get(0).getBackgroundColor());
        }

        // The same page text goes into both the main and the left text views.
        liuyanContent.setText(jinlinBroadcast.getPages().get(0).getContent());
        liuyanLeftContent.setText(jinlinBroadcast.getPages().get(0).getContent());

        // The listener reads the field when clicked, so it opens whichever broadcast was set last;
        // each call replaces the previous listener.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before the detail screen starts, once for each click.
                MobclickAgent.onEvent(mContext, "broadcastMapItemClick");
                Intent intent = new Intent(mContext, NBBroadcastDetailActivity.class);
                intent.putExtra("input_data", LiuyanListviewItemLayout.this.jinlinBroadcast.getUuid());
                intent.putExtra("type", 1);
                mContext.startActivity(intent);

            }
        });

    }
}
