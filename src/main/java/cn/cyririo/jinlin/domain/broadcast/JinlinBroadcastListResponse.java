/*
 * Top-level result of a feed request. It holds a batch of broadcasts under "entities", a "cursor"
 * string, one official broadcast and a neighbor summary.
 */
package cn.cyririo.jinlin.domain.broadcast;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class JinlinBroadcastListResponse {
	
	/**
	 *  标示下次请求的时候请求的游标，以便于分页
	 */
	private String mCursor;
	/**
	 * Filled from the JSON key "entities". It stays null when that key is absent, because no
	 * default list is created.
	 */
	private List<JinlinBroadcast> mBroadcastListList;
	private JinlinOfficialBroadcast mOfficialBroadcast;
	
	private JinlinNeighborList mNeighborList;
	
	@JSONField(name = "cursor")
	public String getCursor() {
		return mCursor;
	}
	@JSONField(name = "cursor")
	public void setCursor(String mCursor) {
		this.mCursor = mCursor;
	}
	
	@JSONField(name = "entities")
	public List<JinlinBroadcast> getBroadcastList() {
		return mBroadcastListList;
	}
	@JSONField(name = "entities")
	public void setBroadcastList(List<JinlinBroadcast> mBroadcastList) {
		this.mBroadcastListList = mBroadcastList;
	}
	
	/**
	 * These accessors have no @JSONField, unlike cursor and entities.
	 */
	public JinlinNeighborList getNeighborList() {
		return mNeighborList;
	}
	public void setNeighborList(JinlinNeighborList mNeighborList) {
		this.mNeighborList = mNeighborList;
	}
	
	/**
	 * With no annotation, fastjson maps this value under the bean property name
	 * "officialBroadcast".
	 */
	public JinlinOfficialBroadcast getOfficialBroadcast() {
		return mOfficialBroadcast;
	}
	public void setOfficialBroadcast(JinlinOfficialBroadcast mOfficialBroadcast) {
		this.mOfficialBroadcast = mOfficialBroadcast;
	}
	
	

}
