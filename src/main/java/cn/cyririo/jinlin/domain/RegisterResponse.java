/*
 * Holds a registration reply: an access token, its expiry and a User record, with the first two
 * read from the snake_case keys access_token and expires_in.
 */
package cn.cyririo.jinlin.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RegisterResponse implements Serializable{
	String accessToken;
	/**
	 * Kept as a String exactly as received, so any numeric use must parse it first.
	 */
	String expiresIn;
	User user;
	
	@JSONField(name = "access_token")
	public String getAccessToken() {
		return accessToken;
	}
	@JSONField(name = "access_token")
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	@JSONField(name = "expires_in")
	public String getExpiresIn() {
		return expiresIn;
	}
	@JSONField(name = "expires_in")
	public void setExpiresIn(String expiresIn) {
		this.expiresIn = expiresIn;
	}
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	
}
