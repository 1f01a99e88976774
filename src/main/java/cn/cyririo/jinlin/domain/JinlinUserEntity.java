/*
 * Models the app's user, mapped to and from JSON through fastjson keys such as nick, avatar_url,
 * i_want and tag_horoscope. The static factories build one from a JinlinUserInfoEntity or an Actor
 * by copying matching fields. getMe loads the logged-in user from UserPrefs. getThumbnailAvatorUrl
 * derives a sized image URL from the stored avatar URL.
 */
package cn.cyririo.jinlin.domain;

import android.content.Context;
import android.text.TextUtils;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.utils.UserPrefs;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Adds profile, tag, location and token fields on top of UserEntity and can be serialized as a
 * whole.
 */
public class JinlinUserEntity extends UserEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mAvatorUrl;

	private String mAddress;

	private String mSex;

	private String mUserName;

	private String mNickName;

	/**
	 * A boxed Integer, so it stays null when the JSON has no such key, and an unboxed read of a
	 * null value would throw.
	 */
	private Integer canUpateSexCount;

	private UserIwant iWant;

	private String horoscope;

	private String tagServer;
	private String tagLive;

	private String tag;

	private String mJob;

	/**
	 * Unannotated, so it uses the default key "location"; neither factory method fills it.
	 */
	private AppLocation location;

	private String hometown;

	private String userId;

	private String city;

	/**
	 * Keyed as userid_changed in JSON and false by default.
	 */
	private boolean useridChanged;

	private boolean mobileOpen;

	private String signature;

	private boolean mAccostable;

	/**
	 * No JSONField, so its key follows the getter name; the factories never set it, so it has to
	 * be assigned separately.
	 */
	private String accessToken;

	private String mobile;

	private String mobilePristine;

	private RegisterCommunity community;

	/**
	 * Copies 17 fields, but leaves location, userId, accessToken, tag, background, mobilePristine,
	 * accostable and useridChanged at their defaults. The source must not be null, or the first
	 * getter call throws NullPointerException.
	 */
	public static JinlinUserEntity fromJinlinUserInfoEntity(
			JinlinUserInfoEntity jinlinUserInfoEntity) {

		JinlinUserEntity user = new JinlinUserEntity();
		user.setCanUpateSexCount(jinlinUserInfoEntity.getCanUpdateSexCount());
		user.setSex(jinlinUserInfoEntity.getSex());
		user.setAddress(jinlinUserInfoEntity.getAddress());
		user.setAvatorUrl(jinlinUserInfoEntity.getAvatar_url());
		user.setCity(jinlinUserInfoEntity.getCity());
		user.setCommunity(jinlinUserInfoEntity.getCommunity());
		user.setHometown(jinlinUserInfoEntity.getHometown());
		user.setiWant(jinlinUserInfoEntity.getiWant());
		user.setJob(jinlinUserInfoEntity.getJob());
		user.setMobile(jinlinUserInfoEntity.getMobile());
		user.setMobileOpen(jinlinUserInfoEntity.isMobile_open());
		user.setNickName(jinlinUserInfoEntity.getNick());
		user.setSignature(jinlinUserInfoEntity.getSignature());
		user.setTagLive(jinlinUserInfoEntity.getTagLive());
		user.setTagServer(jinlinUserInfoEntity.getTagServer());
		// The source's taghoroscope value lands in horoscope, and both classes key it as
		// tag_horoscope.
		user.setHoroscope(jinlinUserInfoEntity.getTaghoroscope());
		user.setUserName(jinlinUserInfoEntity.getUsername());
		return user;
	}

	/**
	 * The key is spelled "udpate" and must match the JSON exactly, both here and in
	 * JinlinUserInfoEntity.
	 */
	@JSONField(name = "can_udpate_sex_count")
	public Integer getCanUpateSexCount() {
		return canUpateSexCount;
	}

	@JSONField(name = "can_udpate_sex_count")
	public void setCanUpateSexCount(Integer canUpateSexCount) {
		this.canUpateSexCount = canUpateSexCount;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	@JSONField(name = "i_want")
	public UserIwant getiWant() {
		return iWant;
	}

	@JSONField(name = "i_want")
	public void setiWant(UserIwant iWant) {
		this.iWant = iWant;
	}

	@JSONField(name = "tag_horoscope")
	public String getHoroscope() {
		return horoscope;
	}

	@JSONField(name = "tag_horoscope")
	public void setHoroscope(String horoscope) {
		this.horoscope = horoscope;
	}

	public AppLocation getLocation() {
		return location;
	}

	public void setLocation(AppLocation location) {
		this.location = location;
	}

	@JSONField(name = "tag_server")
	public String getTagServer() {
		return tagServer;
	}

	@JSONField(name = "tag_server")
	public void setTagServer(String tagServer) {
		this.tagServer = tagServer;
	}

	@JSONField(name = "tag_live")
	public String getTagLive() {
		return tagLive;
	}

	@JSONField(name = "tag_live")
	public void setTagLive(String tagLive) {
		this.tagLive = tagLive;
	}

	public String getHometown() {
		return hometown;
	}

	public void setHometown(String hometown) {
		this.hometown = hometown;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@JSONField(name = "userid_changed")
	public boolean isUseridChanged() {
		return useridChanged;
	}

	@JSONField(name = "userid_changed")
	public void setUseridChanged(boolean useridChanged) {
		this.useridChanged = useridChanged;
	}

	/**
	 * The getter uses a get prefix on a boolean, and the JSONField on both accessors keeps the key
	 * fixed as mobile_open.
	 */
	@JSONField(name = "mobile_open")
	public boolean getMobileOpen() {
		return mobileOpen;
	}

	@JSONField(name = "mobile_open")
	public void setMobileOpen(boolean mobileOpen) {
		this.mobileOpen = mobileOpen;
	}

	/**
	 * Copies only address, avatar, job, nickname, sex and user name; all other fields keep their
	 * defaults, and a null actor throws.
	 */
	public static JinlinUserEntity fromActor(Actor actor) {
		JinlinUserEntity user = new JinlinUserEntity();
		user.setAddress(actor.getAddress());
		user.setAvatorUrl(actor.getAvatorUrl());
		user.setJob(actor.getJob());
		user.setNickName(actor.getNickName());
		user.setSex(actor.getSex());
		user.setUserName(actor.getUserName());
		return user;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	@JSONField(name = "mobile_pristine")
	public String getMobilePristine() {
		return mobilePristine;
	}

	@JSONField(name = "mobile_pristine")
	public void setMobilePristine(String mobilePristine) {
		this.mobilePristine = mobilePristine;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public RegisterCommunity getCommunity() {
		return community;
	}

	public void setCommunity(RegisterCommunity community) {
		this.community = community;
	}

	/**
	 * Static, so fastjson does not treat it as a property of the instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * The field is mUserName, but the JSON key is username, set on both accessors.
	 */
	@JSONField(name = "username")
	public String getUserName() {
		return mUserName;
	}

	@JSONField(name = "username")
	public void setUserName(String userName) {
		this.mUserName = userName;
	}

	@JSONField(name = "nick")
	public String getNickName() {
		return mNickName;
	}

	@JSONField(name = "nick")
	public void setNickName(String nickName) {
		this.mNickName = nickName;
	}

	@JSONField(name = "avatar_url")
	public String getAvatorUrl() {
		return mAvatorUrl;
	}

	/**
	 * Appends a fixed image-view query for a 100 by 100 size, so "a.jpg" becomes
	 * "a.jpg?imageView2/1/w/100/h/100"; a null or empty avatar gives "" rather than null.
	 */
	public String getThumbnailAvatorUrl() {
		if (!TextUtils.isEmpty(this.mAvatorUrl)) {
			return this.mAvatorUrl + "?imageView2/1/w/100/h/100";
		} else {
			return "";
		}
	}

	@JSONField(name = "avatar_url")
	public void setAvatorUrl(String avatorUrl) {
		this.mAvatorUrl = avatorUrl;
	}

	@JSONField(name = "address")
	public String getAddress() {
		return mAddress;
	}

	@JSONField(name = "address")
	public void setAddress(String address) {
		this.mAddress = address;
	}

	@JSONField(name = "sex")
	public String getSex() {
		return mSex;
	}

	@JSONField(name = "sex")
	public void setSex(String sex) {
		this.mSex = sex;
	}

	@JSONField(name = "job")
	public String getJob() {
		return mJob;
	}

	@JSONField(name = "job")
	public void setJob(String job) {
		this.mJob = job;
	}

	/**
	 * Declared down here rather than with the other fields and unannotated, so its JSON key comes
	 * from the getter, "background".
	 */
	private String background;

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Fetches the application context each time and returns what UserPrefs has stored, which may
	 * be null if no user was saved.
	 */
	public static JinlinUserEntity getMe() {
		Context context = JinlinAppContext.getInstance().getContext();
		return UserPrefs.getLoginUser(context);
	}

	/**
	 * The JSON key is accostable, while the field is stored as mAccostable.
	 */
	@JSONField(name = "accostable")
	public boolean isAccostable() {
		return mAccostable;
	}

	@JSONField(name = "accostable")
	public void setAccostable(boolean mAccostable) {
		this.mAccostable = mAccostable;
	}

}
