/*
 * Holds one notification record as a fastjson bean with a getter and setter per field. Properties
 * marked with @JSONField are read and written under snake_case keys such as avatar_url, noread_num
 * and push_id; the rest use their bean names. Two extra getters derive thumbnail URLs from the
 * stored avatar and image URLs. Every field except created is a String, including isRead and
 * noreadNum, so callers compare or parse them as text.
 */
package cn.cyririo.jinlin.domain;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PushNotification implements Serializable {
	
	private String isRead;
	private String type;
	private String title;
	private String info;
	private String username;
	private String nick;
	private String avatarUrl;
	private String ventContent;
	/**
	 * The only primitive field: it stays 0 when the JSON has no created key, while the String
	 * fields stay null.
	 */
	private long created;
	private String uuid;
	private String noreadNum;
	private String content;
	private String imageUrl;	
	private String backgroundColor;
	private String innerInfo;
	private String belongToUsername;
	private String pushId;
	
	public String getBelongToUsername() {
		return belongToUsername;
	}
	public void setBelongToUsername(String belongToUsername) {
		this.belongToUsername = belongToUsername;
	}
	public String getIsRead() {
		return isRead;
	}
	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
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
	public String getThumbnailAvatorUrl(){
		return !TextUtils.isEmpty(avatarUrl) ?  avatarUrl+"?imageView2/1/w/100/h/100" : "";
	}
	@JSONField(name = "avatar_url")
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	@JSONField(name = "vent_content")
	public String getVentContent() {
		return ventContent;
	}
	@JSONField(name = "vent_content")
	public void setVentContent(String ventContent) {
		this.ventContent = ventContent;
	}
	public long getCreated() {
		return created;
	}
	public void setCreated(long created) {
		this.created = created;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	@JSONField(name = "noread_num")
	public String getNoreadNum() {
		return noreadNum;
	}
	
	@JSONField(name = "noread_num")
	public void setNoreadNum(String noreadNum) {
		this.noreadNum = noreadNum;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	@JSONField(name = "image_url")
	public String getImageUrl() {
		return imageUrl;
	}
	/**
	 * Applies the same rule to imageUrl: the suffix is added only when imageUrl is non-empty,
	 * otherwise the result is an empty string.
	 */
	public String getThumbnailImageUrl(){
		return !TextUtils.isEmpty(imageUrl) && imageUrl != null ? imageUrl+"?imageView2/1/w/100/h/100" : "";
	}
	@JSONField(name = "image_url")
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	@JSONField(name = "background_color")
	public String getBackgroundColor() {
		return backgroundColor;
	}
	@JSONField(name = "background_color")
	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	@JSONField(name = "push_id")
	public String getPushId() {
		return pushId;
	}
	@JSONField(name = "push_id")
	public void setPushId(String pushId) {
		this.pushId = pushId;
	}
	@JSONField(name = "inner_info")
	public String getInnerInfo() {
		return innerInfo;
	}
	@JSONField(name = "inner_info")
	public void setInnerInfo(String innerInfo) {
		this.innerInfo = innerInfo;
	}
	
}
