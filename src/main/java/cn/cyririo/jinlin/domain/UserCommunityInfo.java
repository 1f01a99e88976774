/*
 * Holds a user's community name, nick and building as Strings, and renders itself as JSON text
 * through toString.
 */
package cn.cyririo.jinlin.domain;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class UserCommunityInfo implements Serializable{
	private String communityName;
	private String communityNick;
	private String building;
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
	public String getBuilding() {
		return building;
	}
	public void setBuilding(String building) {
		this.building = building;
	}
	
	/**
	 * Delegates to JSON.toJSONString with this instance, so the output format is whatever that call returns.
	 */
	@Override
	public String toString() {
		// No property carries @JSONField, so the JSON keys are the bean names communityName,
		// communityNick and building.
		return JSON.toJSONString(this);
	}

}
