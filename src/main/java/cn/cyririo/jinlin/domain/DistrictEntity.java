/*
 * Serializable pair of a district name and its LocationEntity, both null until set; being
 * Serializable lets a picked district travel in an Intent or Bundle.
 */
package cn.cyririo.jinlin.domain;

import java.io.Serializable;

/**
 * One district of a city in the city.json asset: its name and the location that picking it
 * returns.
 */
public class DistrictEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private LocationEntity location;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LocationEntity getLocation() {
        return location;
    }

    public void setLocation(LocationEntity location) {
        this.location = location;
    }
}
