/*
 * Header row for a broadcast detail list. It shows the first page's text, tags built from that
 * page's vents, the comment count, a relative time, an optional distance, and either a loaded
 * image or a solid colour behind the content. Two toggles let the user hide the text or the tag
 * area, and the share and location buttons forward to the listener stored on the item.
 * shouldUpdateViewWithItem rebinds only when a different item instance arrives, and onClick relies
 * on the item stored by that call.
 */
package cn.cyririo.jinlin.baselistviewitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.backdrop.BackgroundViewAware;
import cn.cyririo.jinlin.baselistview.NBListViewItem;
import cn.cyririo.jinlin.baselistview.NBListViewItemRelativeLayout;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.domain.broadcast.Page;
import cn.cyririo.jinlin.domain.broadcast.VentEntity;
import cn.cyririo.jinlin.utils.ViewFormatUtils;
import cn.cyririo.jinlin.widget.TagsContainerLayout;

import com.baidu.mapapi.model.LatLng;
import com.cyririo.jinlin.R;

import java.util.List;

public class NBBroadCastDetailContentItemLayout extends NBListViewItemRelativeLayout implements View.OnClickListener {


            private TextView broadcastTimeTv;
            private ImageButton broadcastShareBtn;
            private ImageButton broadcastLoactionBtn;
            private TextView broadcastDistance;
            private ToggleButton broadcastContextBtn;
            TextView content;
            private   ToggleButton broadcastTucaoBtn;
            TagsContainerLayout tagsContainer;
            private TextView tucaoAccount;
            private RelativeLayout broadcastLayout;



    public NBBroadCastDetailContentItemLayout(Context context) {
        super(context);
    }

    public NBBroadCastDetailContentItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBBroadCastDetailContentItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        super.init();
        LayoutInflater.from(mContext).inflate(R.layout.broadcast_overview, this, true);

         content=(TextView) findViewById(R.id.content);
         broadcastTimeTv=(TextView)findViewById(R.id.broadcast_time_tv);

         broadcastDistance =(TextView)findViewById(R.id.broadcast_distance);

         broadcastShareBtn=(ImageButton)findViewById(R.id.broadcast_share_btn);
         broadcastLoactionBtn=(ImageButton)findViewById(R.id.broadcast_location_btn);

         broadcastContextBtn=(ToggleButton) findViewById(R.id.broadcat_context_btn);
         broadcastTucaoBtn=(ToggleButton) findViewById(R.id.broadcast_tucao_btn);


         tagsContainer=(TagsContainerLayout)findViewById(R.id.tags_container);
         tucaoAccount = (TextView)findViewById(R.id.tucao_account);
         broadcastLayout=(RelativeLayout)findViewById(R.id.broadcast_layout);
        // 按钮响应
       broadcastShareBtn.setOnClickListener(this);
       broadcastLoactionBtn.setOnClickListener(this);

       // When checked, this toggle hides the text and unchecking shows it again; the toggle itself
       // is shown only when the page has an image.
       broadcastContextBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               if (isChecked) {
                   content.setVisibility(View.GONE);
               }
               else
                   content.setVisibility(View.VISIBLE);
           }
       });
       // When checked, this toggle hides the tag area and unchecking shows it again.
       broadcastTucaoBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               if (isChecked)
                 tagsContainer.setVisibility(View.GONE);
               else
                 tagsContainer.setVisibility(View.VISIBLE);

           }
       });

    }

    @Override
    public boolean shouldUpdateViewWithItem(NBListViewItem item) {
        // The same-instance check skips a full rebind when the adapter passes back the item
        // already shown, which keeps the toggle states as they are. A null item skips binding too.
        if (item != null && item != this.item) {
        NBBroadCastDetailContentItem detail_item=(NBBroadCastDetailContentItem)item;

        detail_item.getOnClickLisenner();
        JinlinBroadcast broadcast = detail_item.getmBroadcast();

        // Earlier values are cleared and the text toggle is unchecked before filling. If the
        // toggle was checked, unchecking it fires its listener and makes the text visible again.
        content.setText("");
        tagsContainer.setTags(null);
        broadcastContextBtn.setChecked(false);
        // The broadcast must have at least one page; only the first page is shown.
        Page page = broadcast.getPages().get(0);
        List<VentEntity> vents = page.getVents();
        // Tags are set only for a non-empty vent list; otherwise they stay cleared.
        if (vents != null && vents.size() != 0) {
            tagsContainer.setTags(page.getVents());
        }
        // Location holds longitude at index 0 and latitude at index 1, while LatLng takes latitude
        // first. A location of [lng, lat] therefore becomes LatLng(lat, lng).
        LatLng broadcatsLocation = new LatLng(detail_item.getmBroadcast().getLocation().get(1), detail_item.getmBroadcast().getLocation().get(0));
        LatLng currentLocation = JinlinAppContext.getInstance().getCurrentLocation();


        if (detail_item.isDistanceVisible()) {
            broadcastDistance.setVisibility(View.VISIBLE);
            broadcastDistance.setText(ViewFormatUtils.getDistanceText(currentLocation, broadcatsLocation));
        } else {
            broadcastDistance.setVisibility(View.GONE);
            broadcastDistance.setPadding(12,0,0,0);
        }
        content.setText(page.getContent());
        // Concatenating with an empty string turns the count into text before it is passed to
        // setText.
        tucaoAccount.setText("" + broadcast.getVentCount());

        broadcastTimeTv.setText(ViewFormatUtils.getTimeAgoText(broadcast.getActionTime()));




        // With an image URL, the image loads through the loader into a wrapper around
        // broadcastLayout and the text toggle appears. Without one, the page's background colour
        // fills the layout and the toggle is hidden.
        if (page.getImageUrl() != null) {

            JinlinAppContext.getInstance().getImageLoader().displayImage(page.getImageUrl(), new BackgroundViewAware(broadcastLayout));

            broadcastContextBtn.setVisibility(View.VISIBLE);

        } else {

            broadcastLayout.setBackgroundColor(page.getBackgroundColor());

            broadcastContextBtn.setVisibility(View.GONE);
        }
        }
        // Stores the item whether or not it was rebound; onClick casts it back.
        return  super.shouldUpdateViewWithItem(item);

    }

    @Override
    public void onClick(View view) {
        NBBroadCastFourButtonClickListener onClickLisenner =null;
        // item is the last one bound, and it must be an NBBroadCastDetailContentItem.
        onClickLisenner = ((NBBroadCastDetailContentItem)item).getOnClickLisenner();
        switch (view.getId()){

            // Share passes the layout holding the content as the view, alongside the item.
            case R.id.broadcast_share_btn:


                // Either button does nothing when no listener was set.
                if (onClickLisenner != null) {
                    onClickLisenner.shareClick(item, broadcastLayout);
                }

                break;

            case R.id.broadcast_location_btn:

                if (onClickLisenner != null) {
                    onClickLisenner.locationClick(item);
                }

                break;
        }

    }

    /**
     * Callback for the share and location buttons of the header row.
     */
    public  interface   NBBroadCastFourButtonClickListener {

        public   void shareClick(NBListViewItem item,View view);
        public   void locationClick(NBListViewItem item);


    }
}
