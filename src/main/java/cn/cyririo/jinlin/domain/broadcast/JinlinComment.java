/*
 * A comment on a broadcast. It inherits the action fields from JinlinAction and adds the comment
 * text and the target broadcast's id, which is exchanged under the JSON key "to".
 */
package cn.cyririo.jinlin.domain.broadcast;

import com.alibaba.fastjson.annotation.JSONField;

public class JinlinComment extends JinlinAction {
	private String mContent;
	private String mToBroadcastUUID;
	public String getContent() {
		return mContent;
	}
	public void setContent(String mContent) {
		this.mContent = mContent;
	}
	
	@JSONField(name = "to")
	public String getToBroadcastUUID() {
		return mToBroadcastUUID;
	}
	
	@JSONField(name = "to")
	public void setToBroadcastUUID(String mToBroadcastUUID) {
		this.mToBroadcastUUID = mToBroadcastUUID;
	}
}
