package cn.cyririo.jinlin.domain.broadcast;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * A reply attached to a VentEntity through its reply list.
 */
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
	 * The getter and setter both carry the b_2 value "actor". Change them together.
	 */
	@b_2(a = "actor")
	public VentActorEntity getReplyActor() {
		return replyActor;
	}

	@b_2(a = "actor")
	public void setReplyActor(VentActorEntity replyActor) {
		this.replyActor = replyActor;
	}

	/**
	 * The field name says context, but both accessors use "content". Keep that value when
	 * renaming.
	 */
	@b_2(a = "content")
	public String getReplyContext() {
		return replyContext;
	}

	@b_2(a = "content")
	public void setReplyContext(String replyContext) {
		this.replyContext = replyContext;
	}
	
}
