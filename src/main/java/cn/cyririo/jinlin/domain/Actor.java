/*
 * Serializable user profile that fastjson fills and writes through annotated accessors, mapping
 * snake_case keys such as is_anonymous, i_want, tag_live and avatar_url onto fields. Besides plain
 * strings and flags it holds nested UserIwant and RegisterCommunity objects. getThumbnailAvatorUrl
 * derives a second URL from the stored avatar URL, and getMe returns a new Actor filled with fixed
 * literal values.
 */
package cn.cyririo.jinlin.domain;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Actor implements Serializable {

    /**
     * Query suffix that getThumbnailAvatorUrl appends to the avatar URL; the string is used
     * exactly as written.
     */
    private static final String THUMBNAIL_FUFIX = "?imageView2/1/w/100/h/100";
    private static final long serialVersionUID = 1L;

    @JSONField(name = "is_anonymous")
    public boolean getIsAnonymous() {
        return isAnonymous;
    }

    @JSONField(name = "is_anonymous")
    public void setIsAnonymous(boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    /**
     * Stored under is_anonymous by the accessor pair above; false until set.
     */
    private boolean isAnonymous;

    @JSONField(name = "i_want")
    public UserIwant getiWant() {
        return iWant;
    }

    @JSONField(name = "i_want")
    public void setiWant(UserIwant iWant) {
        this.iWant = iWant;
    }

    /**
     * Nested object, read and written under the i_want key.
     */
    private UserIwant iWant;

    /**
     * Backs three accessors: isMobileOpen and getMobileOpen both return it under mobile_open, and
     * setMobileOpen writes it under the same key.
     */
    private boolean mobileOpen;//公开手机号

    @JSONField(name = "mobile_open")
    public boolean isMobileOpen() {
        return mobileOpen;
    }

    @JSONField(name = "tag_server")
    public String getTagServer() {
        return tagServer;
    }

    @JSONField(name = "tag_server")
    public void setTagServer(String tagServer) {
        this.tagServer = tagServer;
    }

    private String tagServer;//我的标签

    @JSONField(name = "tag_horoscope")
    public String getTagHoroscope() {
        return tagHoroscope;
    }

    @JSONField(name = "tag_horoscope")
    public void setTagHoroscope(String tagHoroscope) {
        this.tagHoroscope = tagHoroscope;
    }

    private String tagHoroscope;//ta的标签 射手座

    /**
     * mobile, hometown, signature and community carry no @JSONField name, unlike the other fields.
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
    @JSONField(name = "mobile_open")
    public boolean getMobileOpen() {
        return mobileOpen;
    }

    @JSONField(name = "mobile_open")
    public void setMobileOpen(boolean mobileOpen) {
        this.mobileOpen = mobileOpen;
    }

    @JSONField(name = "tag_live")
    public String getTagLive() {
        return tagLive;
    }

    @JSONField(name = "tag_live")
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

    @JSONField(name = "username")
    public String getUserName() {
        return mUserName;
    }

    @JSONField(name = "username")
    public void setUserName(String username) {
        this.mUserName = username;
    }

    private String mNickName;

    @JSONField(name = "nick")
    public String getNickName() {
        return mNickName;
    }

    @JSONField(name = "nick")
    public void setNickName(String nickname) {
        this.mNickName = nickname;
    }

    /**
     * Avatar URL as received under avatar_url; getThumbnailAvatorUrl reads the same field.
     */
    private String mAvatorUrl;

    @JSONField(name = "avatar_url")
    public String getAvatorUrl() {
        return mAvatorUrl;
    }

    /**
     * Appends THUMBNAIL_FUFIX only to a non-empty URL. For example, "a.jpg" becomes
     * "a.jpg?imageView2/1/w/100/h/100", while null or "" is returned unchanged, so callers still
     * need their own empty check.
     */
    public String getThumbnailAvatorUrl() {
        if (!TextUtils.isEmpty(mAvatorUrl)) {
            return mAvatorUrl + THUMBNAIL_FUFIX;
        }
        return mAvatorUrl;
    }

    @JSONField(name = "avatar_url")
    public void setAvatorUrl(String avatorUrl) {
        this.mAvatorUrl = avatorUrl;
    }

    private String mAddress;

    @JSONField(name = "address")
    public String getAddress() {
        return mAddress;
    }

    @JSONField(name = "address")
    public void setAddress(String address) {
        this.mAddress = address;
    }

    private String mSex;

    @JSONField(name = "sex")
    public String getSex() {
        return mSex;
    }

    @JSONField(name = "sex")
    public void setSex(String sex) {
        this.mSex = sex;
    }

    private String mJob;

    @JSONField(name = "job")
    public String getJob() {
        return mJob;
    }

    @JSONField(name = "job")
    public void setJob(String job) {
        this.mJob = job;
    }

    /**
     * Returns a new Actor with username, address, avatar URL, job, nickname and sex set from
     * literals. Every other field keeps its Java default; for example, isAnonymous is false and
     * community is null.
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
