package cn.cyririo.jinlin.domain;

import android.text.TextUtils;

import com.a.a.a.b_2;

import java.io.Serializable;

public class Actor implements Serializable {

    /**
     * Appended to non-empty avatar URLs. For example, a.jpg becomes
     * a.jpg?imageView2/1/w/100/h/100.
     */
    private static final String THUMBNAIL_FUFIX = "?imageView2/1/w/100/h/100";
    private static final long serialVersionUID = 1L;

    @b_2(a = "is_anonymous")
    public boolean getIsAnonymous() {
        return isAnonymous;
    }

    @b_2(a = "is_anonymous")
    public void setIsAnonymous(boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    private boolean isAnonymous;

    @b_2(a = "i_want")
    public UserIwant getiWant() {
        return iWant;
    }

    @b_2(a = "i_want")
    public void setiWant(UserIwant iWant) {
        this.iWant = iWant;
    }

    private UserIwant iWant;

    /**
     * mobileOpen has two getters, isMobileOpen and getMobileOpen, and both carry the mobile_open
     * key.
     */
    private boolean mobileOpen;//公开手机号

    @b_2(a = "mobile_open")
    public boolean isMobileOpen() {
        return mobileOpen;
    }

    @b_2(a = "tag_server")
    public String getTagServer() {
        return tagServer;
    }

    @b_2(a = "tag_server")
    public void setTagServer(String tagServer) {
        this.tagServer = tagServer;
    }

    private String tagServer;//我的标签

    @b_2(a = "tag_horoscope")
    public String getTagHoroscope() {
        return tagHoroscope;
    }

    @b_2(a = "tag_horoscope")
    public void setTagHoroscope(String tagHoroscope) {
        this.tagHoroscope = tagHoroscope;
    }

    private String tagHoroscope;//ta的标签 射手座

    /**
     * mobile, hometown, signature and community carry no b_2 key, unlike the other fields.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private String mobile;

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    private String hometown;  //家乡
    @b_2(a = "mobile_open")
    public boolean getMobileOpen() {
        return mobileOpen;
    }

    @b_2(a = "mobile_open")
    public void setMobileOpen(boolean mobileOpen) {
        this.mobileOpen = mobileOpen;
    }

    @b_2(a = "tag_live")
    public String getTagLive() {
        return tagLive;
    }

    @b_2(a = "tag_live")
    public void setTagLive(String tagLive) {
        this.tagLive = tagLive;
    }

    private String tagLive;//住在附近

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    private String signature;//签名

    public RegisterCommunity getCommunity() {
        return community;
    }

    public void setCommunity(RegisterCommunity community) {
        this.community = community;
    }

    private RegisterCommunity community; //加入的邻里社区

    /**
     * 用户名
     */
    private String mUserName;

    @b_2(a = "username")
    public String getUserName() {
        return mUserName;
    }

    @b_2(a = "username")
    public void setUserName(String username) {
        this.mUserName = username;
    }

    private String mNickName;

    @b_2(a = "nick")
    public String getNickName() {
        return mNickName;
    }

    @b_2(a = "nick")
    public void setNickName(String nickname) {
        this.mNickName = nickname;
    }

    private String mAvatorUrl;

    @b_2(a = "avatar_url")
    public String getAvatorUrl() {
        return mAvatorUrl;
    }

    /**
     * Null or empty URLs come back unchanged. Only a non-empty URL gets the thumbnail suffix.
     */
    public String getThumbnailAvatorUrl() {
        if (!TextUtils.isEmpty(mAvatorUrl)) {
            return mAvatorUrl + THUMBNAIL_FUFIX;
        }
        return mAvatorUrl;
    }

    @b_2(a = "avatar_url")
    public void setAvatorUrl(String avatorUrl) {
        this.mAvatorUrl = avatorUrl;
    }

    private String mAddress;

    @b_2(a = "address")
    public String getAddress() {
        return mAddress;
    }

    @b_2(a = "address")
    public void setAddress(String address) {
        this.mAddress = address;
    }

    private String mSex;

    @b_2(a = "sex")
    public String getSex() {
        return mSex;
    }

    @b_2(a = "sex")
    public void setSex(String sex) {
        this.mSex = sex;
    }

    private String mJob;

    @b_2(a = "job")
    public String getJob() {
        return mJob;
    }

    @b_2(a = "job")
    public void setJob(String job) {
        this.mJob = job;
    }

    /**
     * Builds a new Actor with fixed sample values on each call. Fields not set here stay at their
     * defaults.
     */
    public static Actor getMe() {
        Actor me = new Actor();
        me.setUserName("100200300");
        me.setAddress("北京欢乐谷社区");
        me.setAvatorUrl("http://d.hiphotos.baidu.com/image/pic/item/0df3d7ca7bcb0a46b99f4b596863f6246b60af15.jpg");
        me.setJob("IT");
        me.setNickName("蒋介石");
        me.setSex("f");
        return me;

    }
}
