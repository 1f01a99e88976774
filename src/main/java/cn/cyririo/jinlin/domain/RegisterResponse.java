package cn.cyririo.jinlin.domain;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * expiresIn is held as a String, so any arithmetic on it needs parsing first.
 */
public class RegisterResponse implements Serializable{
	String accessToken;
	String expiresIn;
	User user;
	
	@b_2(a="access_token")
	public String getAccessToken() {
		return accessToken;
	}
	@b_2(a="access_token")
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	@b_2(a="expires_in")
	public String getExpiresIn() {
		return expiresIn;
	}
	@b_2(a="expires_in")
	public void setExpiresIn(String expiresIn) {
		this.expiresIn = expiresIn;
	}
	/**
	 * user carries no annotation, unlike the two token fields above.
	 */
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	
}
