/*
 * Holds one reply to a vent, read from and written to JSON through fastjson. It nests the replying
 * user as a VentActorEntity, and VentEntity keeps these replies in its reply list.
 */
package cn.cyririo.jinlin.domain.broadcast;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BroadcastReplyEntity implements Serializable {
	private String to;

	private boolean isAnonymous;
	private long created;
	private VentActorEntity replyActor;
	private String replyContext;
	
	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public boolean isAnonymous() {
		return isAnonymous;
	}

	public void setAnonymous(boolean isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

	public long getCreated() {
		return created;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	/**
	 * The getter and setter both carry the @JSONField name "actor". Change them together.
	 */
	@JSONField(name = "actor")
	public VentActorEntity getReplyActor() {
		return replyActor;
	}

	@JSONField(name = "actor")
	public void setReplyActor(VentActorEntity replyActor) {
		this.replyActor = replyActor;
	}

	/**
	 * The Java name says context, but the JSON key is "content". The getter and the setter must
	 * carry the same name, or reading and writing will use different keys.
	 */
	@JSONField(name = "content")
	public String getReplyContext() {
		return replyContext;
	}

	@JSONField(name = "content")
	public void setReplyContext(String replyContext) {
		this.replyContext = replyContext;
	}
	
}
