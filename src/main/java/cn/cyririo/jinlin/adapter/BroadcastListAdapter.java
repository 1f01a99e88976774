/*
 * Shows three kinds of items in one list: official broadcasts, a neighbor summary and ordinary
 * broadcasts. getItemViewType maps each item's class to a BroadcastViewType ordinal, and getView
 * dispatches on the same instanceof checks to a bind method, so the list only hands a recycled
 * view back to the bind method that built it, and the holder cast from its tag holds. Each bind
 * method inflates its layout once, caches the child views in a holder stored as the view's tag,
 * then fills in the data and attaches new listener objects on every call. The listeners share
 * state with the adapter through the officialBroadcast and savedImagePath fields and the static
 * popupManager.
 */
package cn.cyririo.jinlin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.backdrop.BackgroundViewAware;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.domain.broadcast.JinlinNeighborList;
import cn.cyririo.jinlin.domain.broadcast.JinlinOfficialBroadcast;
import cn.cyririo.jinlin.domain.broadcast.Page;
import cn.cyririo.jinlin.domain.broadcast.VentEntity;
import cn.cyririo.jinlin.utils.ViewFormatUtils;
import cn.cyririo.jinlin.widget.PopupWindowManager;
import cn.cyririo.jinlin.widget.TagsContainerLayout;

import com.baidu.mapapi.model.LatLng;
import com.cyririo.jinlin.R;

import java.util.List;

public class BroadcastListAdapter extends ArrayAdapter<Object> {

    private final static String TAG = BroadcastListAdapter.class.getSimpleName();

    /**
     * Binds an official broadcast card. The three buttons are made visible only when the view is
     * first inflated, so anything that hides them must show them again, or recycled cards keep
     * them hidden. Every call also overwrites the adapter-wide officialBroadcast field that
     * RefreshOfficialListener reads; if several official items are bound, the last one wins. The
     * send, save and refresh listeners are rebuilt on each bind, so they always point at the
     * current holder and view.
     */
    private View bindOfficialBroadcast(int position, View convertView, ViewGroup parent,final JinlinOfficialBroadcast jinlinOfficialBroadcast) {

        ActionItemHolder actionItemHolder = null;


        // A null convertView means nothing can be recycled. The layout is inflated and the lookups
        // done once here; the holder in the tag spares later binds the findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.broadcast_official_overview, null);
            actionItemHolder = new ActionItemHolder();

            actionItemHolder.titleView = (TextView) convertView
                    .findViewById(R.id.title);
            actionItemHolder.subtitleView = (TextView) convertView.findViewById(R.id.content);

            actionItemHolder.confirmButton = (Button)convertView.findViewById(R.id.left);
            actionItemHolder.confirmButton.setVisibility(View.VISIBLE);

            actionItemHolder.cancelButton = (Button)convertView.findViewById(R.id.right);
            actionItemHolder.cancelButton.setVisibility(View.VISIBLE);

            actionItemHolder.closeButton = (ImageButton)convertView.findViewById(R.id.refresh_official);
            actionItemHolder.closeButton.setVisibility(View.VISIBLE);

            convertView.setTag(actionItemHolder);

        } else {
            // Safe only because getItemViewType gives this layout its own view type, so a recycled
            // view here always carries an ActionItemHolder.
            actionItemHolder = (ActionItemHolder) convertView.getTag();
        }
        // The refresh button asks for an official post other than this one.
        officialBroadcast = jinlinOfficialBroadcast;
        //Set title and content;
        actionItemHolder.titleView.setText(jinlinOfficialBroadcast.getTitle());
        actionItemHolder.subtitleView.setText(jinlinOfficialBroadcast.getContent());

        //Set background
        JinlinAppContext.getInstance().getImageLoader().displayImage(jinlinOfficialBroadcast.getBackgroudUrl(),new BackgroundViewAware(convertView));

        //Set sent intent
        actionItemHolder.confirmButton.setOnClickListener(new ScreenshotSendListener(this,actionItemHolder,convertView));

        //Set share intent
        actionItemHolder.cancelButton.setOnClickListener(new ScreenshotSaveListener(this,convertView));

        //Set refresh events
        actionItemHolder.closeButton.setOnClickListener(new RefreshOfficialListener(this,actionItemHolder));

        return convertView;

    }

    /**
     * Fills the neighbor summary. The first avatar URL goes into the large image, and URLs 1 to 4
     * go into the four small images; the default avatar URL fills any slot that is missing or
     * null. Example: with 3 URLs, URL 0 is shown large, URLs 1 and 2 go to photo1 and photo2, and
     * photo3 and photo4 get the default.
     */
    private View bindNeighborList(int position, View convertView, ViewGroup parent,final JinlinNeighborList neighbor) {

        BroadcastItemHolder htvh = null;

        if (convertView == null) {

            convertView = View.inflate(getContext(), R.layout.neighbor_overview,
                    null);
            htvh = new BroadcastItemHolder();

            htvh.avatarImage = (ImageView) convertView
                    .findViewById(R.id.biggest_avator);
            htvh.moreButton = (ImageButton) convertView
                    .findViewById(R.id.to_neighbor);

            htvh.nameText = (TextView) convertView
                    .findViewById(R.id.neighbor_hint);

            htvh.photo1 = (ImageView) convertView
                    .findViewById(R.id.small_avator_1);

            htvh.photo2 = (ImageView) convertView
                    .findViewById(R.id.small_avator_2);

            htvh.photo3 = (ImageView) convertView
                    .findViewById(R.id.small_avator_3);

            htvh.photo4 = (ImageView) convertView
                    .findViewById(R.id.small_avator_4);

            convertView.setTag(htvh);
        } else {

            htvh = (BroadcastItemHolder) convertView.getTag();

        }

        // The neighbor_hint resource is a format string that takes the neighbor count as its
        // argument.
        htvh.nameText.setText(String.format(getContext().getResources() .getString(R.string.neighbor_hint), neighbor.getNumber()));

        List<String> avatorUrls = neighbor.getAvatorUrls();
        // A null or empty list puts the default avatar into all five image views. Every view is
        // set on every bind, because a recycled row still shows the images of the item it held
        // before.
        if(avatorUrls == null || avatorUrls.size() == 0){

            JinlinAppContext.getInstance().getImageLoader().displayImage(JinlinNeighborList.getDefaultAvatorUrl(), htvh.avatarImage);

            JinlinAppContext.getInstance().getImageLoader().displayImage(JinlinNeighborList.getDefaultAvatorUrl(), htvh.photo1);
            JinlinAppContext.getInstance().getImageLoader().displayImage(JinlinNeighborList.getDefaultAvatorUrl(), htvh.photo2);
            JinlinAppContext.getInstance().getImageLoader().displayImage(JinlinNeighborList.getDefaultAvatorUrl(), htvh.photo3);
            JinlinAppContext.getInstance().getImageLoader().displayImage(JinlinNeighborList.getDefaultAvatorUrl(), htvh.photo4);
        }
        else {
            //Set big avator
            JinlinAppContext.getInstance().getImageLoader().displayImage(avatorUrls.get(0), htvh.avatarImage);
            //Set small avatorUrls
            if(avatorUrls.size() > 1 && avatorUrls.get(1) != null) {
                JinlinAppContext.getInstance().getImageLoader().displayImage(avatorUrls.get(1), htvh.photo1);
            }
            else{
                JinlinAppContext.getInstance().getImageLoader().displayImage(JinlinNeighborList.getDefaultAvatorUrl(), htvh.photo1);
            }
            // Each size check comes before its get call, so a short list never indexes past its
            // end.
            if(avatorUrls.size() > 2 && avatorUrls.get(2) != null) {
                JinlinAppContext.getInstance().getImageLoader().displayImage(avatorUrls.get(2), htvh.photo2);
            }
            else {
                JinlinAppContext.getInstance().getImageLoader().displayImage(JinlinNeighborList.getDefaultAvatorUrl(), htvh.photo2);
            }

            if(avatorUrls.size() > 3 && avatorUrls.get(3) != null) {
                JinlinAppContext.getInstance().getImageLoader().displayImage(avatorUrls.get(3), htvh.photo3);
            }else{
                JinlinAppContext.getInstance().getImageLoader().displayImage(JinlinNeighborList.getDefaultAvatorUrl(), htvh.photo3);
            }
            if(avatorUrls.size() > 4 && avatorUrls.get(4) != null) {
                JinlinAppContext.getInstance().getImageLoader().displayImage(avatorUrls.get(4), htvh.photo4);
            }
            else{
                JinlinAppContext.getInstance().getImageLoader().displayImage(JinlinNeighborList.getDefaultAvatorUrl(), htvh.photo4);
            }
        }

        return convertView;

    }

    /**
     * Static, so BroadcastShareListener, which creates the popup, and DeleteDialogListener, which
     * dismisses it, use the same instance. It holds only the most recently opened share popup and
     * is null until a share button has been tapped.
     */
    static PopupWindowManager popupManager;

    /**
     * Static and given its Context as a parameter, so it needs no adapter instance. It shows only
     * the first page of the broadcast: the content text and vent tags, the distance from the
     * current location, the time ago, the vent count, and a background image or color. The index
     * is passed on to BroadcastClickListener for the detail screen.
     */
    public static View bindBroadcast(int position, View convertView, ViewGroup parent,
                                        final JinlinBroadcast broadcast, final  Context context, final int index){


        VentItemHolder vivh = null;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.broadcast_overview,
                    null);
            vivh = new VentItemHolder();

            //重新初始化应该初始化的空间
            vivh.nickText = (TextView) convertView.findViewById(R.id.content);
            vivh.contentText = (TextView) convertView
                    .findViewById(R.id.broadcast_time_tv);

            vivh.floorText = (TextView) convertView
                    .findViewById(R.id.broadcast_distance);

            vivh.replyButton = (ImageButton) convertView
                    .findViewById(R.id.broadcast_share_btn);

            vivh.likeButton = (ImageButton) convertView
                    .findViewById(R.id.broadcast_location_btn);

            vivh.upToggle = (ToggleButton) convertView
                    .findViewById(R.id.broadcat_context_btn);

            vivh.downToggle = (ToggleButton) convertView
                    .findViewById(R.id.broadcast_tucao_btn);

            vivh.timeText = (TextView) convertView
                    .findViewById(R.id.tucao_account);

            vivh.tagsContainer = (TagsContainerLayout)convertView.findViewById(R.id.tags_container);

            vivh.rootLayout = (RelativeLayout)convertView.findViewById(R.id.broadcast_layout);

            convertView.setTag(vivh);
        } else {

            vivh = (VentItemHolder) convertView.getTag();
        }

        final RelativeLayout rootLayout = vivh.rootLayout;
        //Clear all last enter data;
        vivh.nickText.setText("");
        vivh.tagsContainer.setTags(null);

        //Set original content and vents.
        Page firstPage = broadcast.getPages().get(0);

        // getPages() must hold at least one page, or the get(0) above throws. Both branches set
        // the same content text; the tags container is filled only when there are vents, and
        // otherwise stays empty from the clear above.
        List<VentEntity> tags =  firstPage.getVents();
        if(tags == null ||  tags.size() == 0){
           vivh.nickText.setText(firstPage.getContent());
        }else {
            vivh.tagsContainer.setTags(tags);
            vivh.nickText.setText(firstPage.getContent());
        }

        //set location.
        LatLng broadcastLatLng = new LatLng(broadcast.getLocation().get(1),broadcast.getLocation().get(0));
        LatLng currentLatLng = JinlinAppContext.getInstance().getCurrentLocation();
        // The broadcast location list holds longitude at index 0 and latitude at index 1, so index
        // 1 goes first into LatLng(latitude, longitude). The distance is measured from the app's
        // current location.
        vivh.floorText.setText(ViewFormatUtils.getDistanceText(currentLatLng,broadcastLatLng));
        vivh.contentText.setText(ViewFormatUtils.getTimeAgoText(broadcast.getActionTime()));

        // Concatenating with an empty string turns the count into text. Passing the int straight
        // to setText would make Android treat it as a string resource id.
        vivh.timeText.setText(""  + broadcast.getVentCount());

        //Set background immage.
        if(firstPage.getImageUrl() != null) {
            // With an image URL, the image loader paints the image as the row background and the
            // context toggle, which hides the text, is shown. With no URL, the page's solid color
            // is used and that toggle is hidden.
            JinlinAppContext.getInstance().getImageLoader().displayImage(firstPage.getImageUrl(),new BackgroundViewAware(vivh.rootLayout));
            vivh.upToggle.setVisibility(View.VISIBLE);
        }
        else {
            int color = firstPage.getBackgroundColor();
            vivh.rootLayout.setBackgroundColor(color);
            vivh.upToggle.setVisibility(View.GONE);
        }

        //Set listeners.
        convertView.setOnClickListener(new BroadcastClickListener(context, broadcast, index));

        // One deletion callback per bind. It reaches DeleteBroadcastTask through the share
        // listener, the delete dialog and the confirm listener.
        OnBroadcastDeletedListener callback = new BroadcastDeleteListener(context);

        vivh.replyButton.setOnClickListener(new BroadcastShareListener(context, rootLayout, broadcast, callback));

        vivh.likeButton.setOnClickListener(new BroadcastLocationListener(context,broadcast));

        // Checking upToggle hides the content text; checking downToggle hides the tags container.
        vivh.upToggle.setOnCheckedChangeListener(new ContextToggleListener(vivh.nickText,context));

        vivh.downToggle.setOnCheckedChangeListener(new TucaoToggleListener(vivh.tagsContainer,context));

        return convertView;
    }

    /**
     * Official and neighbor items go to their own bind methods. Every other item is cast to
     * JinlinBroadcast, so an item of any other type throws ClassCastException.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Object item = getItem(position);
        if (item instanceof JinlinOfficialBroadcast) {
            return bindOfficialBroadcast(position, convertView, parent, (JinlinOfficialBroadcast) item);
        }
        else if (item instanceof JinlinNeighborList) {

            return bindNeighborList(position, convertView, parent, (JinlinNeighborList) item);
        }
        else {
            return bindBroadcast(position,convertView,parent, (JinlinBroadcast)item,getContext(),1);
        }
    }

    @Override
    public int getCount() {
        super.getCount();
        return super.getCount();
    }

    @Override
    public int getViewTypeCount() {
        // Returns 3. It must cover every ordinal that getItemViewType can return.
        return BroadcastViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Must classify items exactly as getView does, or a recycled view's tag would hold the
        // wrong holder type.
        Object item = getItem(position);

        BroadcastViewType viewType = null;

        if (item instanceof JinlinOfficialBroadcast) {
            viewType = BroadcastViewType.OFFICIAL_BROADCAST;
        }
        else if (item instanceof JinlinNeighborList) {
            viewType = BroadcastViewType.NEIGHBOR;
        }
        else {
            viewType = BroadcastViewType.BROADCAST;
        }

        return viewType.ordinal();
    }

    /**
     * The official broadcast bound most recently; RefreshOfficialListener sends its uuid to fetch
     * a replacement. It is null until an official item has been bound.
     */
    JinlinOfficialBroadcast officialBroadcast;
    protected BroadcastListAdapter(){

        super(null,0);

    }

    /**
     * Set by ScreenshotSaveListener to the file path of the last saved official-card screenshot.
     */
    String savedImagePath;

}
