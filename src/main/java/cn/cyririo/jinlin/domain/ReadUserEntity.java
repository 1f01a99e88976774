package cn.cyririo.jinlin.domain;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * Nested inside ReadMessageEntity, so it must remain Serializable for that entity to serialize.
 */
public class ReadUserEntity implements Serializable{
	private String userName;
	private String nick;
	private String avatarUrl;
	/**
	 * The field is userName but the annotation value is "username". Keep both accessors in step.
	 */
	@b_2(a="username")
	public String getUserName() {
		return userName;
	}
	@b_2(a="username")
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getNick() {
		return nick;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	@b_2(a="avatar_url")
	public String getAvatarUrl() {
		return avatarUrl;
	}
	@b_2(a="avatar_url")
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	
	
}
