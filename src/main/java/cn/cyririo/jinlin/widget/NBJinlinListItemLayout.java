package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.activity.DetailedInformationActivity;
import cn.cyririo.jinlin.domain.Career;
import cn.cyririo.jinlin.domain.JinlinEntities;

import com.umeng.analytics.MobclickAgent;
import com.cyririo.jinlin.R;

public class NBJinlinListItemLayout extends RelativeLayout {
    Context mContext;
    private SquareCircleImageView userAvator;
    private TextView userName;
    private ImageView ivSex;
    private ImageView ivJob;
    private ImageView ivMobile;
    private TextView tvCity;
    private TextView tvArea;

    private TextView tvTag1;
    private TextView tvTag2;
    private TextView tvTag3;
    private Button btIwant;
    private MultiTagLinearLayout multiTagLinearLayout;

    public JinlinEntities getJinlinEntities() {
        return jinlinEntities;
    }

    public void setJinlinEntities(final JinlinEntities jinlinEntities) {
        this.jinlinEntities = jinlinEntities;
        JinlinAppContext.getInstance().getImageLoader().displayImage(jinlinEntities.getThumbnailAvatorUrl(),userAvator, JinlinAppContext.getInstance().createAvatarOptions());
        userName.setText(jinlinEntities.getNick());
        // The sex codes "F", "M" and "U" each choose a matching icon and button background. Any
        // other value leaves the images from the previous binding in place. getSex must not be
        // null, because equals is called on its result.
        if (jinlinEntities.getSex().equals("F")) {
            ivSex.setImageResource(R.drawable.female_middle);
            btIwant.setBackgroundResource(R.drawable.female_iwant_big);
        } else if (jinlinEntities.getSex().equals("M")) {
            ivSex.setImageResource(R.drawable.male_middle);
            btIwant.setBackgroundResource(R.drawable.male_iwant_big);
        } else  if (jinlinEntities.getSex().equals("U")){
            btIwant.setBackgroundResource(R.drawable.lg_iwant_big);
            ivSex.setImageResource(R.drawable.lg_middle);
        }


        if (!TextUtils.isEmpty(jinlinEntities.getJob())) {
            ivJob.setVisibility(VISIBLE);
            // The job code is the key into the career map. Any non-empty job must have an entry
            // there, because its small icon id is read directly.
            ivJob.setImageResource(JinlinAppContext.getInstance().getCareerMap().get(jinlinEntities.getJob()).getIconResIdSmall());
        }else {
            ivJob.setVisibility(GONE);
        }

        if (jinlinEntities.isMobileOpen()) {
            ivMobile.setVisibility(VISIBLE);
            ivMobile.setImageResource(R.drawable.mobile);
        }else {
            ivMobile.setVisibility(GONE);
        }

        // Falls back to "我要..." when there is no iWant object or when its content is empty.
        if(jinlinEntities.getiWant() != null){
            if(!TextUtils.isEmpty(jinlinEntities.getiWant().getContent())){
                btIwant.setText(jinlinEntities.getiWant().getContent());
            }else{
                btIwant.setText("我要...");
            }
        }else{
            btIwant.setText("我要...");
        }

        // The listener reads the field this.jinlinEntities when the click happens, not the
        // parameter captured at bind time. After the row is rebound, a click therefore opens the
        // latest entity. It logs the analytics event "jinlinIwantClick" before starting the
        // activity with false and the "近邻" label.
        btIwant.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "jinlinIwantClick");
                DetailedInformationActivity.start(mContext, NBJinlinListItemLayout.this.jinlinEntities, false, "近邻");
            }
        });

        // The default label is requested only when all three tags are empty. Otherwise each
        // non-empty tag's add call hides the default label. For example, with server "a", live ""
        // and horoscope "", addServerTextView hides the default label and shows the server label,
        // then the live and horoscope labels are hidden.
        if(TextUtils.isEmpty(jinlinEntities.getTagServer()) && TextUtils.isEmpty(jinlinEntities.getTagLive()) && TextUtils.isEmpty(jinlinEntities.getTagHoroscope())){
            multiTagLinearLayout.addDefulatTextView();
        }
        if(TextUtils.isEmpty(jinlinEntities.getTagServer())){
            multiTagLinearLayout.hiddenServerTextView();
        }else {
            multiTagLinearLayout.addServerTextView(jinlinEntities.getTagServer());
        }
        if(TextUtils.isEmpty(jinlinEntities.getTagLive())){
            multiTagLinearLayout.hiddenLiveTextView();
        }else {
            multiTagLinearLayout.addLiveTextView(jinlinEntities.getTagLive());
        }
        if(TextUtils.isEmpty(jinlinEntities.getTagHoroscope())){
            multiTagLinearLayout.hiddenHoroscopeTextView();
        }else {
            multiTagLinearLayout.addHoroscopeTextView(jinlinEntities.getTagHoroscope());
        }

        // Empty values are set to "" rather than skipped, which clears text left over from the
        // previous binding of a reused row.
        if (!TextUtils.isEmpty(jinlinEntities.getCity())) {
            tvCity.setText(jinlinEntities.getCity());
        }
        else {
            tvCity.setText("");
        }
        if (jinlinEntities.getCommunity() != null) {
            tvArea.setText(jinlinEntities.getCommunity().getCommunityNick());
        }else {
            tvArea.setText("");
        }

    }

    /**
     * Holds the entity most recently bound by setJinlinEntities; the button's click listener reads
     * it.
     */
    JinlinEntities jinlinEntities;

    /**
     * This constructor and the two-argument one below do not inflate the layout, so every
     * child-view field stays null on instances built with them.
     */
    public NBJinlinListItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public NBJinlinListItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBJinlinListItemLayout(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.jinlin_list_item, this, true);
        userAvator = (SquareCircleImageView) findViewById(R.id.user_avator);
        userName = (TextView) findViewById(R.id.user_name);
        ivSex = (ImageView) findViewById(R.id.iv_sex);
        ivJob = (ImageView) findViewById(R.id.iv_job);
        ivMobile = (ImageView) findViewById(R.id.iv_mobile);
        tvCity = (TextView) findViewById(R.id.tv_city);
        tvArea = (TextView) findViewById(R.id.tv_area);
        btIwant = (Button) findViewById(R.id.bt_iwant);
        multiTagLinearLayout = (MultiTagLinearLayout) findViewById(R.id.multitag_linearlayout);

    }
}
