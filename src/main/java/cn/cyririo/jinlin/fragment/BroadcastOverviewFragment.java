/*
 * Renders a summary card for one broadcast: the first page's text, tags, background image or
 * colour, vent count, time ago and, depending on the mode, the distance from the current location.
 * The broadcast, click action, share listener and distance mode arrive through the four-argument
 * constructor. onCreateView inflates the layout, and onViewCreated hands everything to bindView,
 * which fills the widgets and attaches the click and toggle listeners. broadcastLayout and
 * bottomLayout are assigned only inside bindView, so their getters return null until the view has
 * been bound.
 */
package cn.cyririo.jinlin.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.backdrop.BackgroundViewAware;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.domain.broadcast.Page;
import cn.cyririo.jinlin.domain.broadcast.VentEntity;
import cn.cyririo.jinlin.utils.ViewFormatUtils;
import cn.cyririo.jinlin.widget.TagsContainerLayout;

import com.baidu.mapapi.model.LatLng;
import com.cyririo.jinlin.R;

import java.util.List;

public class BroadcastOverviewFragment extends Fragment{

    /**
     * 布局Layout
     */
    private LinearLayout bottomLayout;

    private RelativeLayout broadcastLayout;

    public LinearLayout getBottomLayout() {
        return bottomLayout;
    }

    public RelativeLayout getBroadcastLayout() {
        return broadcastLayout;
    }

    /**
     * The platform uses this constructor when it recreates a fragment. Nothing here saves the
     * other constructor's values, so such an instance has no broadcast and binds nothing.
     */
    public BroadcastOverviewFragment() {
    }

    /**
     * 广播对象业务字段
     */
    private JinlinBroadcast broadcast;

    /**
     * 动作类型
     */
    private OverviewAction action;

    /**
     * 分享按钮点击事件
     */
    private android.view.View.OnClickListener shareClickListener;

    private TagsContainerLayout tagsContainer;

    public BroadcastOverviewFragment(JinlinBroadcast broadcast,OverviewAction action,View.OnClickListener shareClickListener,int distanceMode) {
        this.broadcast = broadcast;
        this.action = action;
        this.shareClickListener = shareClickListener;
        this.distanceMode = distanceMode;
    }
    /**
     * Any value other than 1 or 2 leaves the distance view as the layout defines it.
     */
    private int distanceMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.broadcast_overview,container,false);
        return fragmentView;
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without both values there is nothing to bind, so the inflated layout is left unfilled.
        if (action == null || broadcast == null) {
            return;
        }
        bindView(action, view, broadcast);
    }

    /**
     * 填充界面
     * @param action 动作类型
     * @param fragmentView fragment布局
     * @param broadcast 广播对象
     */
    private void bindView(OverviewAction action, View fragmentView, JinlinBroadcast broadcast) {

        // Sets the whole card's click behaviour: LAUNCH_DETAIL opens the detail activity, and
        // SHOW_HIDE_CONTENT attaches a listener that flips its own flag.
        switch (action){
            case LAUNCH_DETAIL:
                fragmentView.setOnClickListener(new BroadcastDetailClickListener(this,broadcast));
                break;
            case SHOW_HIDE_CONTENT:
                fragmentView.setOnClickListener(new ContentToggleClickListener(this));
                break;
        }
        TextView content = (TextView)fragmentView.findViewById(R.id.content);
        TextView createTime = (TextView)fragmentView.findViewById(R.id.broadcast_time_tv);
        TextView distance = (TextView)fragmentView.findViewById(R.id.broadcast_distance);
        ImageButton btnShare = (ImageButton)fragmentView.findViewById(R.id.broadcast_share_btn);
        ImageButton btnPosition = (ImageButton)fragmentView.findViewById(R.id.broadcast_location_btn);
        ToggleButton btnContext = (ToggleButton)fragmentView.findViewById(R.id.broadcat_context_btn);
        ToggleButton btnTucao = (ToggleButton)fragmentView.findViewById(R.id.broadcast_tucao_btn);
        tagsContainer = (TagsContainerLayout)fragmentView.findViewById(R.id.tags_container);
        TextView tucaoAccountView = (TextView)fragmentView.findViewById(R.id.tucao_account);
        broadcastLayout = (RelativeLayout)fragmentView.findViewById(R.id.broadcast_layout);
        bottomLayout = (LinearLayout)fragmentView.findViewById(R.id.broadcast_botton_layout);

        // Resets the text and tags first; tags are set again only when the first page has a
        // non-empty vent list.
        content.setText("");
        tagsContainer.setTags(null);

        //这里取第一页的内容，用来在Overview上做展示
        Page firstPage = broadcast.getPages().get(0);

        List<VentEntity> vents = firstPage.getVents();
        if(vents != null && vents.size() != 0){
            tagsContainer.setTags(firstPage.getVents());
        }

        content.setText(firstPage.getContent());


        // Prefixing an empty string makes the count a String, because setText with a bare int
        // would be read as a string resource id.
        tucaoAccountView.setText(""+broadcast.getVentCount());


        createTime.setText(ViewFormatUtils.getTimeAgoText(broadcast.getActionTime()));

        // With an image URL, the image loader draws the image asynchronously as broadcastLayout's
        // background through BackgroundViewAware, and the content toggle is shown. Otherwise the
        // page's colour fills the background and the toggle is hidden.
        if(firstPage.getImageUrl()!=null){
            JinlinAppContext.getInstance().getImageLoader().displayImage(firstPage.getImageUrl(),new BackgroundViewAware(broadcastLayout));
            btnContext.setVisibility(View.VISIBLE);
        } else {
            broadcastLayout.setBackgroundColor(firstPage.getBackgroundColor());
            btnContext.setVisibility(View.GONE);
        }

        btnShare.setOnClickListener(shareClickListener);

        btnPosition.setOnClickListener(new BroadcastLocationClickListener(this,broadcast));

        // The location list is read as longitude at index 0 and latitude at index 1; both must be
        // boxed Doubles or reading them throws.
        LatLng broadcastPos = new LatLng(broadcast.getLocation().get(1),broadcast.getLocation().get(0));

        // The current position comes from the app context and is used only when distanceMode is 1.
        LatLng currentPos = JinlinAppContext.getInstance().getCurrentLocation();

        // 1: 显示与当前位置的距离; 2: 隐藏距离
        if(distanceMode == 1){
            distance.setVisibility(View.VISIBLE);
            distance.setText(ViewFormatUtils.getDistanceText(currentPos,broadcastPos));
        } else if (distanceMode == 2){
            distance.setVisibility(View.GONE);
            // With the distance hidden, a 12-pixel left padding spaces the time text.
            createTime.setPadding(12,0,0,0);
        }

        // Checking this toggle hides the content text and unchecking it shows the text again; the
        // next toggle does the same for the tags container.
        btnContext.setOnCheckedChangeListener(new ContentVisibilityListener(content,getActivity()));
        btnTucao.setOnCheckedChangeListener(new TucaoVisibilityListener(tagsContainer,getActivity()));
    }

    private BroadcastOverviewCallback listener;

    public void setListener(BroadcastOverviewCallback listener) {
        this.listener = listener;
    }
}
