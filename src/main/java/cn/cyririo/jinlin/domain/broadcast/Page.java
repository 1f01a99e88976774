/*
 * One page of a broadcast, holding text, a background color, an optional image, tags and the vents
 * placed on the page. Both lists start empty, so the helpers and iteration work on a new instance,
 * and the setters may replace them with parsed lists.
 */
package cn.cyririo.jinlin.domain.broadcast;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Page implements Serializable {
	
	private String mContent;
	/**
	 * Exchanged as an int under "background_color", and stored as the JSON source supplies it.
	 */
	private int mBackgroundColor;
	private String mImageUrl;
	private List<Tag> mTags;
	private List<VentEntity> vents = new ArrayList<VentEntity>();
	
	public List<VentEntity> getVents() {
		return vents;
	}

	public void setVents(List<VentEntity> vents) {
		this.vents = vents;
	}

	@JSONField(name = "image_url")
	public String getImageUrl() {
		return mImageUrl;
	}
	
	/**
	 * Appends a fixed query suffix to the image URL, so "x.jpg" becomes "x.jpg" followed by that
	 * suffix. A null or empty URL returns "" rather than the suffix alone.
	 */
	public String getThumbnailImageUrl() {
		return (TextUtils.isEmpty(mImageUrl) ? "" : (mImageUrl + "?imageView2/1/w/100/h/100"));
	}

	@JSONField(name = "image_url")
	public void setImageUrl(String mImageUrl) {
		this.mImageUrl = mImageUrl;
	}

	public Page() {
		mTags = new ArrayList<Tag>();
	}
	
	public List<Tag> getTags() {
		return mTags;
	}
	public void setTags(List<Tag> mTags) {
		this.mTags = mTags;
	}
	public void addTag(Tag mTag) {
		this.mTags.add(mTag);
	}
	public void removeTag(Tag tag){
		this.mTags.remove(tag);
	}
	public String getContent() {
		return mContent;
	}
	public void setContent(String mContent) {
		this.mContent = mContent;
	}

	@JSONField(name = "background_color")
	public int getBackgroundColor() {
		return mBackgroundColor;
	}

	@JSONField(name = "background_color")
	public void setBackgroundColor(int mBackgroundColor) {
		this.mBackgroundColor = mBackgroundColor;
	}
}
