/*
 * Wraps a list of ReadMessageEntity under the default JSON key entities; the list stays null until
 * setEntities is called.
 */
package cn.cyririo.jinlin.domain;

import java.io.Serializable;
import java.util.List;

public class ReadMessageResponse implements Serializable{
	private List<ReadMessageEntity> entities;

	public List<ReadMessageEntity> getEntities() {
		return entities;
	}

	public void setEntities(List<ReadMessageEntity> entities) {
		this.entities = entities;
	}
	
	
}
