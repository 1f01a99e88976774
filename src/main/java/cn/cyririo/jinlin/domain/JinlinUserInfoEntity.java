/*
 * Serializable user profile as the server's user-info JSON names it. Several fields, such as
 * avatar_url, gps_modified and mobile_open, are spelled like their keys. fromJinlinEntities builds
 * one from a JinlinEntities object, and JinlinUserEntity.fromJinlinUserInfoEntity converts the
 * result onward. getThumbnailAvatorUrl derives a sized avatar URL the same way JinlinUserEntity
 * does.
 */
package cn.cyririo.jinlin.domain;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class JinlinUserInfoEntity  implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so it stays null when the key is missing from the JSON; fromJinlinEntities never sets
	 * it.
	 */
	private Integer canUpdateSexCount;
	private UserIwant iWant;
	private String tagServer;
	private String tagLive;
	private String taghoroscope;
	private String hometown;
	private String job;
	private String address;
	private String signature;
	/**
	 * 用户名
	 */
	private String username;
	/**
	 * 所在城市
	 */
	private String city;
	/**
	 * Kept as a raw string, with no parsing of its contents.
	 */
	private String gps_modified;
	private String area;
	private String mobile;
	/**
	 * A primitive long, so it reads 0 when unset; fromJinlinEntities leaves it at 0.
	 */
	private long created;
	private String sex;
	private String nick;
	private String avatar_url;
	/**
	 * Only the setter fills it; neither this class's factory nor JinlinUserEntity's conversion
	 * copies it.
	 */
	private JinlinLocation location;
	private RegisterCommunity community;
	private boolean mobile_open;
	
	/**
	 * Copies 16 fields; canUpdateSexCount, gps_modified, created, location and community stay
	 * unset. A null entity throws on the first getter call.
	 */
	public static JinlinUserInfoEntity fromJinlinEntities(JinlinEntities entity){
		JinlinUserInfoEntity user = new JinlinUserInfoEntity();
		user.setAvatar_url(entity.getAvatarUrl());
		user.setJob(entity.getJob());
		user.setNick(entity.getNick());
		user.setSex(entity.getSex());
		user.setUsername(entity.getUsername());
		
		user.setiWant(entity.getiWant());
		user.setHometown(entity.getHometown());
		user.setMobile(entity.getMobile());
		user.setMobile_open(entity.isMobileOpen());
		user.setSignature(entity.getSignature());
		user.setAddress(entity.getAddress());
		
		user.setCity(entity.getCity());
		// Area is copied here, but JinlinUserEntity.fromJinlinUserInfoEntity does not carry it
		// forward.
		user.setArea(entity.getArea());
		
		user.setTagLive(entity.getTagLive());
		user.setTagServer(entity.getTagServer());
		// The source getter is getTagHoroscope, and the target setter is spelled setTaghoroscope.
		user.setTaghoroscope(entity.getTagHoroscope());
		
		return user;
	}
	
	
	/**
	 * The misspelled key "can_udpate_sex_count" must match the server and JinlinUserEntity
	 * exactly.
	 */
	@JSONField(name = "can_udpate_sex_count")
	public Integer getCanUpdateSexCount() {
		return canUpdateSexCount;
	}


	@JSONField(name = "can_udpate_sex_count")
	public void setCanUpdateSexCount(Integer canUpdateSexCount) {
		this.canUpdateSexCount = canUpdateSexCount;
	}


	@JSONField(name = "i_want")
	public UserIwant getiWant() {
		return iWant;
	}

	@JSONField(name = "i_want")
	public void setiWant(UserIwant iWant) {
		this.iWant = iWant;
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

	@JSONField(name = "tag_horoscope")
	public String getTaghoroscope() {
		return taghoroscope;
	}


	@JSONField(name = "tag_horoscope")
	public void setTaghoroscope(String taghoroscope) {
		this.taghoroscope = taghoroscope;
	}


	public String getHometown() {
		return hometown;
	}
	public void setHometown(String hometown) {
		this.hometown = hometown;
	}
	public String getJob() {
		return job;
	}
	public void setJob(String job) {
		this.job = job;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getSignature() {
		return signature;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getGps_modified() {
		return gps_modified;
	}

	public void setGps_modified(String gps_modified) {
		this.gps_modified = gps_modified;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public long getCreated() {
		return created;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}


	/**
	 * Unannotated, but the getter name already derives the key avatar_url by default.
	 */
	public String getAvatar_url() {
		return avatar_url;
	}
	
	/**
	 * Returns avatar_url followed by "?imageView2/1/w/100/h/100", or "" when the URL is null or
	 * empty.
	 */
	public String getThumbnailAvatorUrl(){
		if (!TextUtils.isEmpty(avatar_url)) {
			return avatar_url + "?imageView2/1/w/100/h/100";
		}else{
			return "";
		}
	}

	public void setAvatar_url(String avatar_url) {
		this.avatar_url = avatar_url;
	}

	public JinlinLocation getLocation() {
		return location;
	}

	public void setLocation(JinlinLocation location) {
		this.location = location;
	}

	public RegisterCommunity getCommunity() {
		return community;
	}

	public void setCommunity(RegisterCommunity community) {
		this.community = community;
	}

	/**
	 * The annotation fixes the key as mobile_open on both the is-getter and the setter.
	 */
	@JSONField(name = "mobile_open")
	public boolean isMobile_open() {
		return mobile_open;
	}

	@JSONField(name = "mobile_open")
	public void setMobile_open(boolean mobile_open) {
		this.mobile_open = mobile_open;
	}
	
	
}
