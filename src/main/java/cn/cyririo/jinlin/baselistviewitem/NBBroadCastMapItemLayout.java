/*
 * Shows a broadcast's first page in a map list row. The page's content goes into two text views,
 * and its image or colour becomes the background of the left frame. init inflates the row and
 * caches the views, and shouldUpdateViewWithItem binds an NBBroadCastMapItem.
 */
package cn.cyririo.jinlin.baselistviewitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.backdrop.BackgroundViewAware;
import cn.cyririo.jinlin.baselistview.NBListViewItem;
import cn.cyririo.jinlin.baselistview.NBListViewItemRelativeLayout;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;

import com.cyririo.jinlin.R;

public class NBBroadCastMapItemLayout extends NBListViewItemRelativeLayout implements View.OnClickListener {



    private TextView liuyanContent;

    private TextView liuyanLeftContent;


    private FrameLayout liuyanLeftLayout;
    public NBBroadCastMapItemLayout(Context context) {
        super(context);
    }

    public NBBroadCastMapItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBBroadCastMapItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        super.init();

        LayoutInflater.from(mContext).inflate(R.layout.liuyan_item, this, true);

        liuyanContent = (TextView) findViewById(R.id.liuyan_content);
        liuyanLeftContent = (TextView) findViewById(R.id.liuyan_left_content);
        liuyanLeftLayout = (FrameLayout) findViewById(R.id.liuyan_left_layout);

    }

    @Override
    public boolean shouldUpdateViewWithItem(NBListViewItem item) {

        NBBroadCastMapItem listViewItem = (NBBroadCastMapItem) item;

        JinlinBroadcast jinlinBroadcast = listViewItem.getmJinlinBroadcast();

        // Only page 0 is read, so the broadcast must have at least one page or get(0) throws. A
        // non-null image URL loads the thumbnail into the frame's background through
        // BackgroundViewAware; otherwise the page's background colour is applied.
        if (jinlinBroadcast.getPages().get(0).getImageUrl() != null) {

            JinlinAppContext.getInstance().getImageLoader().displayImage(jinlinBroadcast.getPages().get(0).getThumbnailImageUrl(),
                    new BackgroundViewAware(liuyanLeftLayout));
        } else {

            liuyanLeftLayout.setBackgroundColor(jinlinBroadcast.getPages().get(0).getBackgroundColor());
        }

        // The same first-page content is set on both text views; the layout decides which one is
        // visible.
        liuyanContent.setText(jinlinBroadcast.getPages().get(0).getContent());
        liuyanLeftContent.setText(jinlinBroadcast.getPages().get(0).getContent());


        return super.shouldUpdateViewWithItem(item);
    }

    @Override
    public void onClick(View v) {


    }
}
