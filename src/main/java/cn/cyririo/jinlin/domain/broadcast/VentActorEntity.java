/*
 * Identity of a user who made a vent or a reply: user name, nickname, avatar address and an
 * anonymity flag. The avatar and the flag map to "avatar_url" and "is_anonymous".
 */
package cn.cyririo.jinlin.domain.broadcast;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VentActorEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userName;
	private String nick;
	private String avatarUrl;
	private boolean isAnonymous;
	public String getUserName() {
		return userName;
	}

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
	
	/**
	 * Builds the thumbnail address by appending a fixed query suffix to avatarUrl. When avatarUrl
	 * is null or empty it returns "", so callers never receive the suffix alone.
	 */
	public String getThumbnailAvatorUrl() {
		return (TextUtils.isEmpty(avatarUrl) ? "" : (avatarUrl	+ "?imageView2/1/w/100/h/100"));
	}

	@JSONField(name = "avatar_url")
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}	

	@JSONField(name = "is_anonymous")
	public boolean isAnonymous() {
		return isAnonymous;
	}

	@JSONField(name = "is_anonymous")
	public void setAnonymous(boolean isAnonymous) {
		this.isAnonymous = isAnonymous;
	}
	
}
