/*
 * Holds one message entry as a fastjson bean. Most properties use snake_case JSON keys through
 * @JSONField on both getter and setter, so a key rename needs both annotations changed together.
 * The sender arrives nested as a ReadUserEntity under from_user. ReadMessageResponse carries a
 * list of these. Unlike PushNotification, backgroundColor is an int here, so a JSON value for it
 * must be numeric.
 */
package cn.cyririo.jinlin.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ReadMessageEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	private String pushId;
	//时间戳
	private long created;
	//背景颜色
	private int backgroundColor;
	private String ventContent;
	private String content;
	private String imageUrl;
	private String noreadNum;
	/**
	 * Nested sender object; it stays null when from_user is absent, so callers check it before
	 * reading nick or avatar.
	 */
	private ReadUserEntity fromUser;
	private String title;
	private String postId;
	private String messageType;
	private String innerInfo;
	/**
	 * Public no-arg constructor lets fastjson create the instance first and then fill it through
	 * the setters.
	 */
	public ReadMessageEntity() {
	}
	
	@JSONField(name = "push_id")
	public String getPushId() {
		return pushId;
	}
	@JSONField(name = "push_id")
	public void setPushId(String pushId) {
		this.pushId = pushId;
	}
	public long getCreated() {
		return created;
	}
	public void setCreated(long created) {
		this.created = created;
	}
	@JSONField(name = "background_color")
	public int getBackgroundColor() {
		return backgroundColor;
	}
	@JSONField(name = "background_color")
	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	@JSONField(name = "vent_content")
	public String getVentContent() {
		return ventContent;
	}
	@JSONField(name = "vent_content")
	public void setVentContent(String ventContent) {
		this.ventContent = ventContent;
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
	@JSONField(name = "image_url")
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	@JSONField(name = "noread_num")
	public String getNoreadNum() {
		return noreadNum;
	}
	@JSONField(name = "noread_num")
	public void setNoreadNum(String noreadNum) {
		this.noreadNum = noreadNum;
	}
	@JSONField(name = "from_user")
	public ReadUserEntity getFromUser() {
		return fromUser;
	}
	@JSONField(name = "from_user")
	public void setFromUser(ReadUserEntity fromUser) {
		this.fromUser = fromUser;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	@JSONField(name = "post_id")
	public String getPostId() {
		return postId;
	}
	@JSONField(name = "post_id")
	public void setPostId(String postId) {
		this.postId = postId;
	}
	@JSONField(name = "message_type")
	public String getMessageType() {
		return messageType;
	}
	@JSONField(name = "message_type")
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}
	/**
	 * Static accessor for the serialization version constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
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
