/*
 * Parsed body of a login reply, holding the token read from the access_token key and a list of
 * user entities.
 */
package cn.cyririo.jinlin.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class JinlinLoginResponse {
	private String accessToken;
	/**
	 * No JSONField here, so this list maps to the key "entities" by the default getter naming.
	 */
	private List<JinlinUserEntity> entities;
	@JSONField(name = "access_token")
	public String getAccessToken() {
		return accessToken;
	}
	@JSONField(name = "access_token")
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	public List<JinlinUserEntity> getEntities() {
		return entities;
	}
	public void setEntities(List<JinlinUserEntity> entities) {
		this.entities = entities;
	}
	
}
