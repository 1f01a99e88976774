/*
 * Serializable wrapper holding the list of AppWanderEntity items; the list stays null until set.
 */
package cn.cyririo.jinlin.domain;

import java.io.Serializable;
import java.util.List;

public class AppWanderResponse implements Serializable {
    private List<AppWanderEntity> entities;

    public List<AppWanderEntity> getEntities() {
        return entities;
    }

    public void setEntities(List<AppWanderEntity> entities) {
        this.entities = entities;
    }
}
