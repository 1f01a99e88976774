/*
 * Root of the broadcast model hierarchy. It supplies the id and type that JinlinAction and its
 * subclasses inherit.
 */
package cn.cyririo.jinlin.domain.broadcast;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class JinlinEntity implements Serializable {
	
	private String mUuid;
	private String mType;
	
	/**
	 * The id is read from and written to the JSON key "_id".
	 */
	@JSONField(name = "_id")
	public String getUuid() {
		return mUuid;
	}
	@JSONField(name = "_id")
	public void setUuid(String mUuid) {
		this.mUuid = mUuid;
	}
	public String getType() {
		return mType;
	}
	public void setType(String mType) {
		this.mType = mType;
	}
	
}
