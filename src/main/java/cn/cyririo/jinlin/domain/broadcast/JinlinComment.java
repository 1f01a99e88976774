package cn.cyririo.jinlin.domain.broadcast;

import com.a.a.a.b_2;

/**
 * A comment action. The target broadcast's uuid is stored under "to" on both accessors.
 */
public class JinlinComment extends JinlinAction {
	private String mContent;
	private String mToBroadcastUUID;
	public String getContent() {
		return mContent;
	}
	public void setContent(String mContent) {
		this.mContent = mContent;
	}
	
	@b_2(a = "to")
	public String getToBroadcastUUID() {
		return mToBroadcastUUID;
	}
	
	@b_2(a = "to")
	public void setToBroadcastUUID(String mToBroadcastUUID) {
		this.mToBroadcastUUID = mToBroadcastUUID;
	}
}
