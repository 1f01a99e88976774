/*
 * Wraps a list of SearchCommunity items. The accessors are named after communities, but @JSONField
 * binds them to the JSON key entities, so renaming the methods leaves the key unchanged.
 */
package cn.cyririo.jinlin.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class SearchCommunityListResponse implements  Serializable{
	List<SearchCommunity> entities;

	@JSONField(name = "entities")
	public List<SearchCommunity> getCommunities() {
		return entities;
	}

	@JSONField(name = "entities")
	public void setCommunities(List<SearchCommunity> communities) {
		this.entities = communities;
	}
}
