/*
 * Renders one person row of the list and routes its button press back to the data item. init
 * inflates the row and caches its views, so it must run before any update.
 * shouldUpdateViewWithItem casts the item to NBJinlinItem and fills the avatar, name, icons,
 * button text, tags, city and community from its JinlinEntities. The layout itself is the button's
 * click listener, and onClick fetches the callback stored on the item.
 */
package cn.cyririo.jinlin.baselistviewitem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.baselistview.NBListViewItem;
import cn.cyririo.jinlin.baselistview.NBListViewItemRelativeLayout;
import cn.cyririo.jinlin.domain.Career;
import cn.cyririo.jinlin.domain.JinlinEntities;
import cn.cyririo.jinlin.widget.MultiTagLinearLayout;
import cn.cyririo.jinlin.widget.SquareCircleImageView;

import com.cyririo.jinlin.R;

public class NBJinlinItemLayout extends NBListViewItemRelativeLayout implements View.OnClickListener{

    /**
     * Callback for presses of the button; it receives the whole NBJinlinItem, so the handler can
     * read its entity.
     */
    public interface OnNbJinlinIwantClickListener {
        void onJinlinIwantClick(NBJinlinItem item);
    }

    private SquareCircleImageView userAvator;
    private   TextView userName;
    private   ImageView ivSex;
    private   ImageView ivJob;
    private   ImageView ivMobile;
    private   TextView tvCity;
    private   TextView tvArea;
    private   Button btIwant;
    private MultiTagLinearLayout multiTagLinearLayout;



    public NBJinlinItemLayout(Context context) {
        super(context);
    }

    public NBJinlinItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBJinlinItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        super.init();
        // Attaching the inflated views to this layout is what lets the findViewById calls below
        // find them.
        LayoutInflater.from(mContext).inflate(R.layout.jinlin_list_item, this, true);
        userAvator         = (SquareCircleImageView) findViewById(R.id.user_avator);
        userName                         = (TextView) findViewById(R.id.user_name);
        ivSex                            = (ImageView) findViewById(R.id.iv_sex);
        ivJob                            = (ImageView) findViewById(R.id.iv_job);
        ivMobile                         = (ImageView) findViewById(R.id.iv_mobile);
        tvCity                           = (TextView) findViewById(R.id.tv_city);
        tvArea                           = (TextView) findViewById(R.id.tv_area);
        btIwant                          = (Button) findViewById(R.id.bt_iwant);
        multiTagLinearLayout          = (MultiTagLinearLayout) findViewById(R.id.multitag_linearlayout);

    }

    @Override
    public boolean shouldUpdateViewWithItem(NBListViewItem item) {
        NBJinlinItem communityItem = (NBJinlinItem) item;
        JinlinEntities jinlinEntities = communityItem.getJinlinEntities();
        // The avatar is loaded through the shared image loader from the app context, using its
        // avatar display options.
        JinlinAppContext.getInstance().getImageLoader().displayImage(jinlinEntities.getThumbnailAvatorUrl(), userAvator, JinlinAppContext.getInstance().createAvatarOptions());

        userName.setText(jinlinEntities.getNick());

        // Sex codes F, M and U each pick a matching sex icon and button background. Any other code
        // touches neither view, so both keep whatever they showed before.
        if(jinlinEntities.getSex().equals("F")){
            ivSex.setImageResource(R.drawable.female_middle);
            btIwant.setBackgroundResource(R.drawable.female_iwant_big);

        }else if(jinlinEntities.getSex().equals("M")){
            ivSex.setImageResource(R.drawable.male_middle);
            btIwant.setBackgroundResource(R.drawable.male_iwant_big);

        }else if(jinlinEntities.getSex().equals("U")){
            btIwant.setBackgroundResource(R.drawable.lg_iwant_big);
            ivSex.setImageResource(R.drawable.lg_middle);
        }

        if(!TextUtils.isEmpty(jinlinEntities.getJob())){
            ivJob.setVisibility(View.VISIBLE);
            // A non-empty job code is looked up in the app's career map and its small icon is
            // shown. An empty or null code hides the icon.
            ivJob.setImageResource(JinlinAppContext.getInstance().getCareerMap().get(jinlinEntities.getJob()).getIconResIdSmall());

        }else{
            ivJob.setVisibility(View.GONE);
        }

        if(jinlinEntities.isMobileOpen()){
            ivMobile.setVisibility(View.VISIBLE);
            ivMobile.setImageResource(R.drawable.mobile);
        }else{
            ivMobile.setVisibility(View.GONE);

        }

        // The button shows the entity's wish content only when a wish exists and its text is
        // non-empty; otherwise it shows the fixed placeholder text.
        if(jinlinEntities.getiWant()!=null){
            if(!TextUtils.isEmpty(jinlinEntities.getiWant().getContent())){
                btIwant.setText(jinlinEntities.getiWant().getContent());
            }else{
                btIwant.setText("我要...");
            }

        }else{
            btIwant.setText("我要...");
        }

        // Set on every update. onClick reads the listener from the superclass's item field at the
        // moment of the press.
        btIwant.setOnClickListener(this);

        //设置multitag

        if(TextUtils.isEmpty(jinlinEntities.getTagServer())&&TextUtils.isEmpty(jinlinEntities.getTagLive())&&TextUtils.isEmpty(jinlinEntities.getTagHoroscope())){
            //服务， 生活，星座都为空
            multiTagLinearLayout.addDefulatTextView();
        }


        // The default tag is added only when the service, life and horoscope tags are all empty.
        // Each of the three is then hidden when empty, or given its text.
        if(TextUtils.isEmpty(jinlinEntities.getTagServer())){
            multiTagLinearLayout.hiddenServerTextView();
        }else{
            multiTagLinearLayout.addServerTextView(jinlinEntities.getTagServer());
        }

        if(TextUtils.isEmpty(jinlinEntities.getTagLive())){
            multiTagLinearLayout.hiddenLiveTextView();
        }else{
            multiTagLinearLayout.addLiveTextView(jinlinEntities.getTagLive());
        }

        if(TextUtils.isEmpty(jinlinEntities.getTagHoroscope())){
            multiTagLinearLayout.hiddenHoroscopeTextView();
        }else{
            multiTagLinearLayout.addHoroscopeTextView(jinlinEntities.getTagHoroscope());
        }


        //设置city
        //设置area
        if(!TextUtils.isEmpty(jinlinEntities.getCity())){
            // City and community fall back to empty text rather than being skipped, so no text
            // from an earlier update stays on screen.
            tvCity.setText(jinlinEntities.getCity());
        }else{
            tvCity.setText("");
        }

        if(jinlinEntities.getCommunity()!=null){
            tvArea.setText(jinlinEntities.getCommunity().getCommunityNick());
        }else{
            tvArea.setText("");
        }

        return super.shouldUpdateViewWithItem(item);
    }

    @Override
    public void onClick(View view) {
        Log.e("iwant","vvv");
        if(view.getId()==R.id.bt_iwant){
            Log.e("iwant","vvv2");
            // The listener is read at press time, so a listener set on the item after binding
            // still takes effect.
            OnNbJinlinIwantClickListener onClickListener = ((NBJinlinItem)item).getOnClickListener();
            if(onClickListener!=null){
                Log.e("iwant","vvv3");
               onClickListener.onJinlinIwantClick(((NBJinlinItem) item));
            }
        }

    }
}
