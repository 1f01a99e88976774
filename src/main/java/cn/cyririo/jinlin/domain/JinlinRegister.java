/*
 * Serializable request body for registering a user: phone, password, avatar, place, nickname, sex,
 * community and an optional register code. Fastjson writes avatarUrl and registerCode under the
 * keys avatar_url and register_code; every other field uses its default name. The empty
 * constructor lets a deserializer or caller fill the fields one at a time through the setters.
 */
package cn.cyririo.jinlin.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class JinlinRegister implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Fields are package-private, so other classes in this package can read or write them without
	 * the accessors.
	 */
	String mobile;
	String password;
	String avatorUrl;
	String city;
	String area;
	String nick;
	String sex;
	RegisterCommunity community;
	String registerCode;

	public JinlinRegister() {
	}

	/**
	 * The first argument is stored as mobile, so callers must pass the phone number as username;
	 * this overload leaves registerCode null.
	 */
	public JinlinRegister(String username, String password, String avator, String city,
			String area, String nick, String sex, RegisterCommunity community) {
		// Explicit call to the Object constructor, which would run anyway.
		super();
		this.mobile = username;
		this.password = password;
		this.avatorUrl = avator;
		this.city = city;
		this.area = area;
		this.nick = nick;
		this.sex = sex;
		this.community = community;
	}

	/**
	 * Same as the overload above, but it also sets registerCode; note that the community argument
	 * comes after the code here.
	 */
	public JinlinRegister(String username, String password, String avator, String city,
			String area, String nick, String sex, String registerCode,
			RegisterCommunity community) {
		super();
		this.mobile = username;
		this.password = password;
		this.avatorUrl = avator;
		this.city = city;
		this.area = area;
		this.nick = nick;
		this.sex = sex;
		this.registerCode = registerCode;
		this.community = community;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Only the annotated accessors change the JSON key; the field name avatorUrl stays as it is.
	 */
	@JSONField(name = "avatar_url")
	public String getAvatorUrl() {
		return avatorUrl;
	}

	@JSONField(name = "avatar_url")
	public void setAvatorUrl(String avatorUrl) {
		this.avatorUrl = avatorUrl;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public RegisterCommunity getCommunity() {
		return community;
	}

	public void setCommunity(RegisterCommunity community) {
		this.community = community;
	}

	/**
	 * When registerCode is null, fastjson by default leaves the register_code key out of the
	 * output.
	 */
	@JSONField(name = "register_code")
	public String getRegisterCode() {
		return registerCode;
	}

	@JSONField(name = "register_code")
	public void setRegisterCode(String registerCode) {
		this.registerCode = registerCode;
	}

}
