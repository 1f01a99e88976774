package cn.cyririo.jinlin.domain;

import com.a.a.a.b_2;

import java.io.Serializable;
import java.util.List;

public class SearchCommunityListResponse implements  Serializable{
	List<SearchCommunity> entities;

	/**
	 * The accessors are named communities, but the field and annotation value are entities. Rename
	 * neither alone.
	 */
	@b_2(a = "entities")
	public List<SearchCommunity> getCommunities() {
		return entities;
	}

	@b_2(a = "entities")
	public void setCommunities(List<SearchCommunity> communities) {
		this.entities = communities;
	}
}
