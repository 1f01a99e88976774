/*
 * Carries the title, text, background image address and id of one official broadcast, which
 * fastjson reads and writes.
 */
package cn.cyririo.jinlin.domain.broadcast;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Held by JinlinBroadcastListResponse. Only the background_url and uuid accessors carry @JSONField
 * values.
 */
public class JinlinOfficialBroadcast implements Serializable {
	private String mTitle;
	private String mContent;
	private String mBackgroudUrl;
	private String mUuid;
	
	public String getTitle() {
		return mTitle;
	}
	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}
	public String getContent() {
		return mContent;
	}
	public void setContent(String mContent) {
		this.mContent = mContent;
	}
	@JSONField(name = "background_url")
	public String getBackgroudUrl() {
		return mBackgroudUrl;
	}
	@JSONField(name = "background_url")
	public void setBackgroudUrl(String mBackgroudUrl) {
		this.mBackgroudUrl = mBackgroudUrl;
	}
	
	/**
	 * JinlinEntity uses "_id", but this id travels under the key "uuid".
	 */
	@JSONField(name = "uuid")
	public String getUuid() {
		return mUuid;
	}
	
	@JSONField(name = "uuid")
	public void setUuid(String mUuid) {
		this.mUuid = mUuid;
	}
	
}
