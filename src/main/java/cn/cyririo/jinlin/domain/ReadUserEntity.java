/*
 * Describes a message sender as a fastjson bean, nested inside ReadMessageEntity under from_user.
 */
package cn.cyririo.jinlin.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ReadUserEntity implements Serializable{
	private String userName;
	private String nick;
	private String avatarUrl;
	/**
	 * Binds the lowercase JSON key username to the camel-case userName property, so the key is
	 * read and written as username rather than userName.
	 */
	@JSONField(name = "username")
	public String getUserName() {
		return userName;
	}
	@JSONField(name = "username")
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getNick() {
		return nick;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	@JSONField(name = "avatar_url")
	public String getAvatarUrl() {
		return avatarUrl;
	}
	@JSONField(name = "avatar_url")
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	
	
}
