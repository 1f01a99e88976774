/*
 * Wraps a list of SpecifyCommunityEntity items under the default JSON key entities; the list stays
 * null until it is set.
 */
package cn.cyririo.jinlin.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 指定小区选择
 *
 */
public class SpecifyCommunityResponse implements Serializable{
	
	
	private static final long serialVersionUID = 1L;
	private List<SpecifyCommunityEntity> entities;

	public List<SpecifyCommunityEntity> getEntities() {
		return entities;
	}

	public void setEntities(List<SpecifyCommunityEntity> entities) {
		this.entities = entities;
	}

	
}
