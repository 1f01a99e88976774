package cn.cyririo.jinlin.domain.broadcast;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * Held by JinlinBroadcastListResponse. Only the background_url and uuid accessors carry b_2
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
	/**
	 * The field is spelled Backgroud. The "background_url" value on both accessors must stay as
	 * is.
	 */
	@b_2(a = "background_url")
	public String getBackgroudUrl() {
		return mBackgroudUrl;
	}
	@b_2(a = "background_url")
	public void setBackgroudUrl(String mBackgroudUrl) {
		this.mBackgroudUrl = mBackgroudUrl;
	}
	
	@b_2(a = "uuid")
	public String getUuid() {
		return mUuid;
	}
	
	@b_2(a = "uuid")
	public void setUuid(String mUuid) {
		this.mUuid = mUuid;
	}
	
}
