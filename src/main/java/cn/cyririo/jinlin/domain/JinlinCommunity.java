/*
 * Serializable pair of community name and nickname, both null until their setters run.
 */
package cn.cyririo.jinlin.domain;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so a change to the fields can break reading back earlier
 * serialized copies.
 */
public class JinlinCommunity implements Serializable{
	private String communityName;
	private String communityNick;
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
