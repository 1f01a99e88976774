/*
 * Binds the header row of a broadcast detail list to the Actor carried by an
 * NBBroadCastDetailHeadItem. init inflates the header layout and caches its child views;
 * shouldUpdateViewWithItem then fills them from the actor's nickname, community, avatar, sex,
 * wish, tags, job and phone flag. The anonymous-actor step runs last, so it overrides the address,
 * wish button and tags. Taps on the avatar go through onClick back to the onAvatarClickListener
 * stored on the item, so the screen that built the item decides what happens. init must run before
 * any binding, since binding uses the cached views.
 */
package cn.cyririo.jinlin.baselistviewitem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.baselistview.NBListViewItem;
import cn.cyririo.jinlin.baselistview.NBListViewItemRelativeLayout;
import cn.cyririo.jinlin.domain.Actor;
import cn.cyririo.jinlin.domain.Career;
import cn.cyririo.jinlin.widget.MultiTagLinearLayout;

import com.cyririo.jinlin.R;

public class NBBroadCastDetailHeadItemLayout extends NBListViewItemRelativeLayout implements View.OnClickListener{


    private TextView actorName;
    private TextView actorAddress;
    private MultiTagLinearLayout multiTagLinearLayout;
    /**
     * The views below are package-private and are assigned in init; they stay null until it runs.
     */
    ImageView actorSex;
    ImageView actorCareer;
    ImageView actorAvator;
    ImageView userPhone;
    Button btIwant;

    public NBBroadCastDetailHeadItemLayout(Context context) {
        super(context);
    }

    public NBBroadCastDetailHeadItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBBroadCastDetailHeadItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        super.init();

        // Inflating with attachToRoot true makes this layout the parent, so the findViewById calls
        // below search the inflated children.
        LayoutInflater.from(mContext).inflate(R.layout.broadcast_detail_head_item, this, true);

        actorName = (TextView) findViewById(R.id.user_name);
        actorAddress = (TextView) findViewById(R.id.user_address);
        multiTagLinearLayout = (MultiTagLinearLayout) findViewById(R.id.multitag_linearlayout);
        actorSex = (ImageView) findViewById(R.id.user_sex);
        actorCareer = (ImageView) findViewById(R.id.user_career);
        actorAvator = (ImageView) findViewById(R.id.user_avator);
        userPhone = (ImageView) findViewById(R.id.user_phone);
        btIwant = (Button) findViewById(R.id.bt_iwant);
    }

    @Override
    public boolean shouldUpdateViewWithItem(NBListViewItem item) {

        // The cast assumes this layout is only paired with NBBroadCastDetailHeadItem; any other
        // item type throws ClassCastException.
        NBBroadCastDetailHeadItem headitem = (NBBroadCastDetailHeadItem) item;

        Actor actor = headitem.getmActor();

        if (actor.getNickName() != null)
            actorName.setText(actor.getNickName());

        if (actor.getCommunity() != null && !TextUtils.isEmpty((actor.getCommunity().getCommunityNick()))) {
            actorAddress.setText(actor.getCommunity().getCommunityNick());
        }

        // The null check is on the full avatar URL, but the thumbnail URL is what gets loaded,
        // using the shared avatar display options.
        if (actor.getAvatorUrl() != null) {
            JinlinAppContext.getInstance().
                    getImageLoader().
                    displayImage(actor.getThumbnailAvatorUrl(), actorAvator, JinlinAppContext.getInstance().createAvatarOptions());
        }
        // The listener is set on every bind, and onClick reads the item at click time.
        actorAvator.setOnClickListener(this);

        // Sex is compared after lowercasing: "M" or "m" picks the male icon and male wish-button
        // background, "f" the female pair and "u" a third pair. Any other value changes neither
        // view.
        if(!TextUtils.isEmpty(actor.getSex()))
            if (actor.getSex().toLowerCase().equals("m")) {
                actorSex.setImageResource(R.drawable.sex_male_small);
                btIwant.setBackgroundResource(R.drawable.male_iwant_middle);
            } else if (actor.getSex().toLowerCase().equals("f")) {
                actorSex.setImageResource(R.drawable.sex_female_small);
                btIwant.setBackgroundResource(R.drawable.female_iwant_middle);
            } else if (actor.getSex().toLowerCase().equals("u")) {
                actorSex.setImageResource(R.drawable.lg_small);
                btIwant.setBackgroundResource(R.drawable.lg_iwant_middle);
            }

        // Without an iWant entry, the button shows a fixed default label.
        if (actor.getiWant() != null)
            btIwant.setText(actor.getiWant().getContent());
        else

            btIwant.setText("我要...");


        // When all three tags are empty, the tag row gets a default view. Each tag is then shown
        // or hidden on its own: with only a live tag, the server and horoscope views are hidden
        // and the live one is added.
        if (TextUtils.isEmpty(actor.getTagServer()) && TextUtils.isEmpty(actor.getTagLive())
                && TextUtils.isEmpty(actor.getTagHoroscope())) {

            multiTagLinearLayout.addDefulatTextView();

        }

        if (TextUtils.isEmpty(actor.getTagServer())){


            multiTagLinearLayout.hiddenServerTextView();
        }
        else{
            multiTagLinearLayout.addServerTextView(actor.getTagServer());

        }

        if (TextUtils.isEmpty(actor.getTagLive())){

            multiTagLinearLayout.hiddenLiveTextView();
        }
        else{
            multiTagLinearLayout.addLiveTextView(actor.getTagLive());

        }
        if (TextUtils.isEmpty(actor.getTagHoroscope())){

            multiTagLinearLayout.hiddenHoroscopeTextView();
        }
        else{
            multiTagLinearLayout.addHoroscopeTextView(actor.getTagHoroscope());

        }

        if (!TextUtils.isEmpty(actor.getJob())) {


            // Jobs are looked up lowercased in the app-wide career map. An unknown job hides the
            // career icon; a known one shows its small icon.
            Career career = JinlinAppContext.getInstance().getCareerMap().get(actor.getJob().toLowerCase());

            if (career == null) {


                actorCareer.setVisibility(GONE);

            } else {

                actorCareer.setImageResource(career.getIconResIdSmall());
                actorCareer.setVisibility(VISIBLE);

            }
        }

        // The phone icon is visible only when getMobileOpen is true.
        if (actor.getMobileOpen()){

            userPhone.setVisibility(VISIBLE);
            userPhone.setImageResource(R.drawable.mobile);
        }
        else{

            userPhone.setVisibility(GONE);

        }

        // Because this runs after the address, button and tags are set, an anonymous actor gets
        // fixed address text, a hidden wish button and an extra anonymous tag view.
        if(actor.getIsAnonymous()) {

                actorAddress.setText("来自潘多拉星球");
                btIwant.setVisibility(GONE);
            multiTagLinearLayout.addAnonymousTextView();
        }
        
        return super.shouldUpdateViewWithItem(item);
    }

    @Override
    public void onClick(View v) {

        // The click forwards the actor's anonymity and the item to the item's listener, if one is
        // set.
        if(v.getId() == R.id.user_avator){

            NBBroadCastDetailHeadItem headitem = (NBBroadCastDetailHeadItem) item;

            onAvatarClickListener onClickListener = headitem.getOnClickListener();
            if(onClickListener != null)
                onClickListener.onAvatarClick(headitem.getmActor().getIsAnonymous(), headitem);

        }


    }

    /**
     * Implemented by the screen that builds head items. It receives whether the actor is
     * anonymous, along with the tapped item.
     */
    public interface onAvatarClickListener {


        void onAvatarClick(boolean isAnonymous, NBListViewItem listViewItem);

    }
}
