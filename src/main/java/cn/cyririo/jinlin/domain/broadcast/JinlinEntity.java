package cn.cyririo.jinlin.domain.broadcast;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * Base with an identifier and a type. Both uuid accessors use "_id", shared by all subclasses.
 */
public class JinlinEntity implements Serializable {
	
	private String mUuid;
	private String mType;
	
	@b_2(a = "_id")
	public String getUuid() {
		return mUuid;
	}
	@b_2(a = "_id")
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
