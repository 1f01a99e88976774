/*
 * One vent placed on a Page, with its id under "_id", its text and creation time, a position in
 * tucao_X and tucao_Y, the author as a VentActorEntity, and a list of BroadcastReplyEntity
 * replies.
 */
package cn.cyririo.jinlin.domain.broadcast;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class VentEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	/**
	 * This list starts null, unlike Page's vents list, and stays null unless it is set or appears
	 * in the JSON.
	 */
	private List<BroadcastReplyEntity> reply;
	private String content;
	private long created;
	/**
	 * Both coordinates are stored as given, and nothing here limits their range or fixes their
	 * units.
	 */
	private float tucao_X;
	private float tucao_Y;
	private VentActorEntity actor;

	
	
	@JSONField(name = "_id")
	public String getId() {
		return id;
	}

	@JSONField(name = "_id")
	public void setId(String id) {
		this.id = id;
	}

	@JSONField(name = "reply")
	public List<BroadcastReplyEntity> getReply() {
		return reply;
	}

	@JSONField(name = "reply")
	public void setReply(List<BroadcastReplyEntity> reply) {
		this.reply = reply;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getCreated() {
		return created;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public float getTucao_X() {
		return tucao_X;
	}

	public void setTucao_X(float tucao_X) {
		this.tucao_X = tucao_X;
	}

	public float getTucao_Y() {
		return tucao_Y;
	}

	public void setTucao_Y(float tucao_Y) {
		this.tucao_Y = tucao_Y;
	}

	public VentActorEntity getActor() {
		return actor;
	}

	public void setActor(VentActorEntity actor) {
		this.actor = actor;
	}

	
}
