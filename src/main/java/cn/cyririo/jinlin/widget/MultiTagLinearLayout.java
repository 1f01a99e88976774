/*
 * Shows a user's tags as a horizontal row of up to four small text labels: a default tag, a server
 * tag, a live tag and a horoscope tag. initUI creates all four labels hidden and adds them in that
 * left-to-right order. The add* methods then fill one label each. The text comes from the
 * TagEntity read by AssetLoader, and the color and background come from a UserTagEntity looked up
 * in the app's session data by tag code. isSmallTagBg chooses between the small and big text size,
 * margin and background for every label. Callers show either the default label alone, or the
 * server, live and horoscope labels, using the matching hidden* method for any tag that is absent.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.TagEntity;
import cn.cyririo.jinlin.domain.UserTagEntity;
import cn.cyririo.jinlin.utils.AssetLoader;
import cn.cyririo.jinlin.utils.UiHelper;

import com.cyririo.jinlin.R;
import com.cyririo.jinlin.AppStyleables;

public class MultiTagLinearLayout extends LinearLayout {
    private Context mContext;
    private TextView defaultTextView;
    private TextView serverTextView;
    private TextView liveTextView;
    private TextView horoscopeTextView;

    private TagEntity tagEntity;
    private UserTagEntity userTagDefaultEntity;

    private boolean isSmallTagBg;



    public MultiTagLinearLayout(Context context) {
        super(context);
        initUI(context);
    }

    public MultiTagLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.MultiTagLinearLayoutStyle);
        // Reads index 0 of the styleable array and falls back to true when the attribute is
        // missing. Only this constructor reads it, so instances built with the other two
        // constructors keep the field's Java default of false and use the big style.
        isSmallTagBg = typedArray.getBoolean(0,true);
        typedArray.recycle();
        initUI(context);
    }

    public MultiTagLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUI(context);
    }

    public void initUI(Context context){
        mContext = context;
        tagEntity = AssetLoader.getInstance().readTagData(context);
        // Looks up the default tag's session entry once, by the default tag's code.
        // addDefulatTextView and addAnonymousTextView both read its color and backgrounds, so they
        // rely on this entry being present in the session data.
        userTagDefaultEntity = (UserTagEntity) JinlinAppContext.getInstance().getSessionData().get(tagEntity.getDefaultTag().getTagCode());
        setOrientation(LinearLayout.HORIZONTAL);

        LayoutParams linearParams = new LayoutParams(LayoutParams.WRAP_CONTENT
                ,0);
        // Margins passed to setMargins are raw pixels, not dp, here and for each label below.
        linearParams.setMargins(0,5,0,0);
        setLayoutParams(linearParams);

        //默认标签
        defaultTextView = new TextView(mContext);
        // Each label gets a 5 px right margin with the small style or 3 px with the big style,
        // which spaces the labels apart in the row.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT
                , LayoutParams.WRAP_CONTENT);
        if(isSmallTagBg){
            params.setMargins(0,0,5,0);
        }else {
            params.setMargins(0,0,3,0);
        }
        defaultTextView.setLayoutParams(params);
        defaultTextView.setGravity(Gravity.CENTER);
        defaultTextView.setVisibility(GONE);

        // The order of the addView calls fixes the horizontal order: default, server, live,
        // horoscope.
        addView(defaultTextView);

        //公共标签
        serverTextView = new TextView(mContext);
        LayoutParams serverParams = new LayoutParams(LayoutParams.WRAP_CONTENT
                , LayoutParams.WRAP_CONTENT);
        if(isSmallTagBg){
            serverParams.setMargins(0,0,5,0);
        }else {
            serverParams.setMargins(0,0,3,0);
        }
        serverTextView.setLayoutParams(serverParams);
        serverTextView.setGravity(Gravity.CENTER);
        serverTextView.setVisibility(GONE);

        addView(serverTextView);

        //生活标签
        liveTextView = new TextView(mContext);
        LayoutParams liveParams = new LayoutParams(LayoutParams.WRAP_CONTENT
                , LayoutParams.WRAP_CONTENT);
        if(isSmallTagBg){
            liveParams.setMargins(0,0,5,0);
        }else {
            liveParams.setMargins(0,0,3,0);
        }
        liveTextView.setLayoutParams(liveParams);
        liveTextView.setGravity(Gravity.CENTER);
        liveTextView.setVisibility(GONE);

        addView(liveTextView);

        //星座标签
        horoscopeTextView = new TextView(mContext);
        LayoutParams horoscopeParams = new LayoutParams(LayoutParams.WRAP_CONTENT
                , LayoutParams.WRAP_CONTENT);
        if(isSmallTagBg){
            horoscopeParams.setMargins(0,0,5,0);
        }else {
            horoscopeParams.setMargins(0,0,3,0);
        }
        horoscopeTextView.setLayoutParams(horoscopeParams);
        horoscopeTextView.setGravity(Gravity.CENTER);
        horoscopeTextView.setVisibility(GONE);

        addView(horoscopeTextView);

    }

    /**
     * 添加默认背景标签
     */

    public void addDefulatTextView(){
        // Shows only the default label and hides the other three. The hidden* and add* calls a
        // caller makes afterwards can still change this.
        defaultTextView.setVisibility(VISIBLE);
        serverTextView.setVisibility(GONE);
        liveTextView.setVisibility(GONE);
        horoscopeTextView.setVisibility(GONE);

        defaultTextView.setText(tagEntity.getDefaultTag().getTagName());
        defaultTextView.setTextColor(userTagDefaultEntity.getTagTextColor());
        if(isSmallTagBg){
           // getDimensionPixelSize already returns pixels, so the size is applied with
           // COMPLEX_UNIT_PX to keep it from being scaled a second time.
           defaultTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.muiti_tag_tv_size));
            defaultTextView.setBackgroundResource(userTagDefaultEntity.getTagResuoreId());
        }else {
            defaultTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.muiti_tag_big_tv_size));
            defaultTextView.setBackgroundResource(userTagDefaultEntity.getTagResourceBigId());
        }

    }

    /**
     * 匿名标签
     */

    public void addAnonymousTextView(){
        // Reuses the default label with fixed text. Unlike addDefulatTextView, it always uses the
        // small text size and small background, whatever isSmallTagBg is set to.
        defaultTextView.setVisibility(VISIBLE);
        serverTextView.setVisibility(GONE);
        liveTextView.setVisibility(GONE);
        horoscopeTextView.setVisibility(GONE);

        defaultTextView.setText("匿名");
        defaultTextView.setTextColor(userTagDefaultEntity.getTagTextColor());
        defaultTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.muiti_tag_tv_size));
        defaultTextView.setBackgroundResource(userTagDefaultEntity.getTagResuoreId());
    }


    /**
     * 公共标签
     * @param tagServer  对应user的tagServer字段
     */
    public void addServerTextView(String tagServer){
        // Hides the default label but leaves the live and horoscope labels as they are, so each
        // tag is decided by its own call.
        defaultTextView.setVisibility(GONE);
        serverTextView.setVisibility(VISIBLE);

        // Looks up the entry on every call using the user's tag code. The entry must exist,
        // because its color and backgrounds are read below. The displayed name is resolved
        // separately from the asset TagEntity.
        UserTagEntity userTagEntity = (UserTagEntity) JinlinAppContext.getInstance().getSessionData().get(tagServer);

        String b  = UiHelper.getServiceTagName(tagEntity,tagServer);

        serverTextView.setText(b);
        serverTextView.setTextColor(userTagEntity.getTagTextColor());
        if(isSmallTagBg){
            serverTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.muiti_tag_tv_size));
            serverTextView.setBackgroundResource(userTagEntity.getTagResuoreId());
        }else {
            serverTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.muiti_tag_big_tv_size));
            serverTextView.setBackgroundResource(userTagEntity.getTagResourceBigId());
        }
    }

    /**
     * Hides only this label; it does not show the default label again.
     */
    public void hiddenServerTextView(){
        serverTextView.setVisibility(GONE);
    }

    /**
     * 生活标签
     * @param tagLive 对应user的tagLive字段
     */
    public void addLiveTextView(String tagLive){
        defaultTextView.setVisibility(GONE);
        liveTextView.setVisibility(VISIBLE);

        // Same steps as the server tag, except the name is resolved through getLifeTagName.
        UserTagEntity userTagEntity = (UserTagEntity) JinlinAppContext.getInstance().getSessionData().get(tagLive);

        String a = UiHelper.getLifeTagName(tagEntity,tagLive);

        liveTextView.setText(a);
        liveTextView.setTextColor(userTagEntity.getTagTextColor());
        if(isSmallTagBg){
            liveTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.muiti_tag_tv_size));
            liveTextView.setBackgroundResource(userTagEntity.getTagResuoreId());
        }else {
            liveTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.muiti_tag_big_tv_size));
            liveTextView.setBackgroundResource(userTagEntity.getTagResourceBigId());
        }

    }

    public void hiddenLiveTextView(){
        liveTextView.setVisibility(GONE);
    }

    /**
     * 星座标签
     * @param tagHoroscope 对应user的tagHoroscope字段
     */
    public void addHoroscopeTextView(String tagHoroscope){
        defaultTextView.setVisibility(GONE);
        horoscopeTextView.setVisibility(VISIBLE);

        // Same steps as the server tag, except the name is resolved through getInterestTagName.
        UserTagEntity userTagEntity = (UserTagEntity) JinlinAppContext.getInstance().getSessionData().get(tagHoroscope);
        String a = UiHelper.getInterestTagName(tagEntity,tagHoroscope);

        horoscopeTextView.setText(a);
        horoscopeTextView.setTextColor(userTagEntity.getTagTextColor());
        if(isSmallTagBg){
            horoscopeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.muiti_tag_tv_size));
            horoscopeTextView.setBackgroundResource(userTagEntity.getTagResuoreId());
        }else {
            horoscopeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.muiti_tag_big_tv_size));
            horoscopeTextView.setBackgroundResource(userTagEntity.getTagResourceBigId());
        }
    }
    public void hiddenHoroscopeTextView(){
        horoscopeTextView.setVisibility(GONE);
    }
}
