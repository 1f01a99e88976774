/*
 * Serializable holder for a community's name and nick plus an optional AppLocation. Three
 * constructors cover name and nick only, all three values, or an empty object filled later through
 * the setters.
 */
package cn.cyririo.jinlin.domain;

import java.io.Serializable;

public class RegisterCommunity implements Serializable{
	private static final long serialVersionUID = 1L;
	private String communityName;
	private String communityNick;
	private AppLocation location;

	/**
	 * Leaves location null; use the three-argument constructor or setLocation once a location is
	 * known.
	 */
	public RegisterCommunity(String communityName, String communityNick) {
		this.communityName = communityName;
		this.communityNick = communityNick;
	}

	public RegisterCommunity(String communityName, String communityNick, AppLocation location) {
		this.communityName = communityName;
		this.communityNick = communityNick;
		this.location = location;
	}

	public AppLocation getLocation() {
		return location;
	}

	public void setLocation(AppLocation location) {
		this.location = location;
	}

	/**
	 * No-arg form leaves every field null, for code that fills the object only through the
	 * setters.
	 */
	public RegisterCommunity() {
	}

	public String getCommunityName() {
		return communityName;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public String getCommunityNick() {
		return communityNick;
	}

	public void setCommunityNick(String communityNick) {
		this.communityNick = communityNick;
	}

}
