/*
 * A compound view that inflates personal_common and fills its rows from a JinlinUserEntity. Rows
 * with no value are hidden. isClickble picks the mode: in settings mode sex, community, mobile and
 * region are always filled; in view mode private or empty data is hidden. setCommonTextAndImage is
 * the shared helper that sets a row's text and places an icon on the left or right.
 * setTempTextAndImage applies it to any row found by layout id.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.Career;
import cn.cyririo.jinlin.domain.JinlinUserEntity;

import com.cyririo.jinlin.R;

import java.util.Map;

public class PersonalLinearLayout extends LinearLayout{

    //个人信息设置界面
    private LinearLayout personalLabelMasterLinearlayout, personalMobileLinearlayout,
            personalUrbanAndRegionalLinearlayout, personalSex;
//加邻社区，加邻职业，生活签名，详细地址，加邻帐号
    private TextView personalCareerSetting,
            personalSexSetting,personalSignatureLifeSetting,personalDetailedAddressSetting,personalJinlinAccoutSetting,
            personalLabelmasterSetting, personalMobileSetting,personalUrbanAndRegionalSetting,personalCommunitySetting;
    private LinearLayout personalCareer, personalSignaLife,personalDetailAddress,personalJinlinAccout,personalCommintyLayout;
    /**
     * True selects the settings mode of setTextValue; false, the starting value, selects the
     * read-only profile mode.
     */
    private boolean isClickble = false;
    public PersonalLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.personal_common,this,true);
    }

    public void initComp(Context context , boolean isSetting){

    }

    /**
     * 给通用布局中的控件设置信息
     * @param entity
     */
    public void setTextValue(JinlinUserEntity entity){
        if(entity != null){
            if(isClickble){
                // The sex code is compared case-insensitively with "m" and "f"; any other value
                // leaves the sex text as it was.
                if(entity.getSex().toLowerCase().equals("m")){
                    setCommonTextAndImage("男", R.drawable.male,personalSexSetting,0);
                }else if(entity.getSex().toLowerCase().equals("f")){
                    setCommonTextAndImage("女",R.drawable.female,personalSexSetting,0);
                }
                personalCommintyLayout.setVisibility(VISIBLE);
                personalCommunitySetting.setText(
                        entity.getCommunity().getCommunityNick());
                personalMobileSetting.setText(entity.getMobile());
                personalUrbanAndRegionalSetting.setText(entity.getCommunity().getCommunityName());

            } else{
                // In view mode the mobile row appears only when the number is non-empty and the
                // user has made it public.
                if(entity.getMobile() != null && entity.getMobile().length() >= 1){
                    if(entity.getMobileOpen()){
                        personalMobileLinearlayout.setVisibility(VISIBLE);
                        personalMobileSetting.setText(entity.getMobile());
                    }else{
                        //电话号码不为空但不公开电话号码
                        personalMobileLinearlayout.setVisibility(GONE);
                    }
                }else{
                    personalMobileLinearlayout.setVisibility(GONE);
                }
                // The community row needs both a community and a non-empty nickname.
                if(entity.getCommunity() != null && entity.getCommunity().getCommunityNick().length() >= 1){
                    personalCommintyLayout.setVisibility(VISIBLE);
                    personalCommunitySetting.setText(entity.getCommunity().getCommunityNick());
                }else{
                    personalCommintyLayout.setVisibility(GONE);
                }

                personalSex.setVisibility(GONE);
                personalUrbanAndRegionalLinearlayout.setVisibility(GONE);
                // Puts the call_phone icon on the right of the mobile text, even when the row has
                // just been hidden.
                setCommonTextAndImage(entity.getMobile(),R.drawable.call_phone,personalMobileSetting,2);
            }
            String job = entity.getJob();
            if(job == null){
                personalCareer.setVisibility(GONE);
            }else{
                // The job key is looked up in the app-wide career map. A job with no entry leaves
                // the career row as inflated, and a null job hides it.
                Map<String,Career> careerMap = JinlinAppContext.getInstance().getCareerMap();
                if(careerMap.containsKey(job)){
                    setCommonTextAndImage(careerMap.get(job).getDisplayName(),careerMap.get(job).getIconResIdBig(),personalCareerSetting,0);
                }
            }
            if(entity.getSignature() == null){
                personalSignaLife.setVisibility(GONE);
            }else{
                personalSignatureLifeSetting.setText("生活签名  "+entity.getSignature());
            }
            if(entity.getAddress() == null){
                personalDetailAddress.setVisibility(GONE);
            }else{
                personalDetailedAddressSetting.setText("详细住址  "+entity.getAddress());
            }

            // A non-empty user id is shown and its row made non-clickable. An empty string changes
            // nothing. A null id hides the row in view mode and shows "未设置" in settings mode.
            if(entity.getUserId() != null){
                if(entity.getUserId().length() > 0){
                    personalJinlinAccout.setVisibility(VISIBLE);
                    personalJinlinAccoutSetting.setText(entity.getUserId());
                    personalJinlinAccout.setClickable(false);
                }
            }else{
                if(!isClickble){
                    personalJinlinAccout.setVisibility(GONE);
                }else{
                    personalJinlinAccoutSetting.setText("未设置");
                }
            }

            if (entity.getTag() != null) {
                personalLabelmasterSetting.setText(entity.getTag());
            }

        }
    }

    public void setTempTextValue(int layoutId,String value){
    }

    /**
     * 给最终版添加的布局中的控件设置文本属性
     * @param layoutId
     * @param value
     * @param resId
     */
    public void setTempTextAndImage(int layoutId,String value,int resId){
        // Only a row with exactly two children whose second child is a TextView is updated; any
        // other layout id, including one not found, is ignored. The icon goes on the left.
        LinearLayout linearLayout = (LinearLayout)findViewById(layoutId);
        if(linearLayout != null && linearLayout.getChildCount() == 2 && linearLayout.getChildAt(1) instanceof TextView){
            setCommonTextAndImage(value,resId,(TextView)linearLayout.getChildAt(1),0);
        }
    }

    /**
     * 给文本框设置三要素
     * @param text
     * @param resId
     * @param textView
     * @param position 0表示左侧，2表示右侧
     */
    private void setCommonTextAndImage(String text ,int resId,TextView textView,int position){
        // Replaces the TextView's layout params with wrap_content on every call, overriding those
        // from XML. A position other than 0 or 2 sets the text but leaves the existing drawables
        // untouched.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp);
        textView.setText(text);
        textView.setCompoundDrawablePadding(5);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        if(position == 0){
            textView.setCompoundDrawablesWithIntrinsicBounds(resId,0,0,0);
        } else if(position == 2){
            textView.setCompoundDrawablesWithIntrinsicBounds(0,0,resId,0);
        }
    }


    public PersonalLinearLayout(Context context) {
        super(context);
    }

}
