/*
 * Serializable carrier of one coordinate list that is null until set; nothing here checks that it
 * holds two entries.
 */
package cn.cyririo.jinlin.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One place to wander to. location holds longitude at index 0 and latitude at index 1.
 */
public class AppWanderEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Double> location;

    public List<Double> getLocation() {
        return location;
    }

    public void setLocation(List<Double> location) {
        this.location = location;
    }
}
