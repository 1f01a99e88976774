/*
 * Carries the credentials for a login request, and fastjson writes them under the keys grant_type,
 * username and password. The static getLoginEntity reads the stored credentials back through
 * UserPrefs, using the application context.
 */
package cn.cyririo.jinlin.domain;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.utils.UserPrefs;

import com.alibaba.fastjson.annotation.JSONField;

public class JinlinLoginEntity {
	/**
	 * The "password" default is replaced whenever the only constructor runs, so it holds only if
	 * the caller passes that value.
	 */
	private String userGrantType="password";

	private String userName;
	private String userPassword;

	public JinlinLoginEntity(String type,String name,String pwd) {
		this.userGrantType=type;
		this.userName=name;
		this.userPassword=pwd;
	}
	
	/**
	 * The getter and the setter both carry the same JSON name, so reading and writing use the same
	 * key.
	 */
	@JSONField(name = "grant_type")
	public String getUserGrantType() {
		return userGrantType;
	}
	
	@JSONField(name = "grant_type")
	public void setUserGrantType(String userGrantType) {
		this.userGrantType = userGrantType;
	}
	
	@JSONField(name = "username")
	public String getUserName() {
		return userName;
	}
	
	@JSONField(name = "username")
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	@JSONField(name = "password")
	public String getUserPassword() {
		return userPassword;
	}
	@JSONField(name = "password")
	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}
	
	/**
	 * Needs JinlinAppContext to hold a context already; the result is whatever UserPrefs has
	 * stored, which may be null if no login was saved.
	 */
	public static JinlinLoginEntity getLoginEntity(){
		return UserPrefs.getLoginEntity(JinlinAppContext.getInstance().getContext());
	}
}
