/*
 * Common base for broadcasts and comments. It adds a verb, an actor, a time, a location, an
 * address and counters to the id and type from JinlinEntity, and fastjson fills them from keys
 * such as "created", "is_anonymous" and "vent_count". JinlinBroadcast and JinlinComment inherit
 * these mappings, so renaming a key here changes the JSON format of both.
 */
package cn.cyririo.jinlin.domain.broadcast;

import cn.cyririo.jinlin.domain.Actor;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class JinlinAction extends JinlinEntity implements Serializable {
	
	private String mVerb;
	private Actor mActor;
	private long random;
	/**
	 * The length and element order of this list come from the JSON source as they are, and nothing
	 * here checks them.
	 */
	private List<Double> location;
	private String address;
	private long mActionTime;
	private boolean mIsAnonymous;
	private int ventCount;
	private boolean mobileOpen;
	
	public List<Double> getLocation() {
		return location;
	}

	public void setLocation(List<Double> location) {
		this.location = location;
	}

	@JSONField(name = "vent_count")
	public int getVentCount() {
		return ventCount;
	}

	@JSONField(name = "vent_count")
	public void setVentCount(int ventCount) {
		this.ventCount = ventCount;
	}

	@JSONField(name = "mobile_open")
	public boolean isMobileOpen() {
		return mobileOpen;
	}
	@JSONField(name = "mobile_open")
	public void setMobileOpen(boolean mobileOpen) {
		this.mobileOpen = mobileOpen;
	}

	public long getRandom() {
		return random;
	}

	public void setRandom(long random) {
		this.random = random;
	}
	
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Actor getActor() {
		return mActor;
	}
	public void setActor(Actor mActorEntity) {
		this.mActor = mActorEntity;
	}
	public String getVerb() {
		return mVerb;
	}
	public void setVerb(String mVerb) {
		this.mVerb = mVerb;
	}
	
	/**
	 * The time is kept in mActionTime but exchanged under the key "created". Both accessors must
	 * name the same key, or parsed input and written output will disagree.
	 */
	@JSONField(name = "created")
	public long getActionTime() {
		return mActionTime;
	}
	
	@JSONField(name = "created")
	public void setActionTime(long mActionTime) {
		this.mActionTime = mActionTime;
	}
	
	@JSONField(name = "is_anonymous")
	public boolean isAnonymous() {
		return mIsAnonymous;
	}
	
	@JSONField(name = "is_anonymous")
	public void setAnonymous(boolean mIsAnonymous) {
		this.mIsAnonymous = mIsAnonymous;
	}
	
	

}
