/*
 * Serializable point whose type defaults to "Point" and whose coordinates list holds two doubles,
 * longitude then latitude; subclasses reuse it for community and user locations.
 */
package cn.cyririo.jinlin.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A point as the server keeps it: type "Point" and coordinates [longitude, latitude], the same
 * order as a broadcast's location list.
 */
public class AppLocation implements Serializable {
    private static final long serialVersionUID = 1L;

    private String type = "Point";
    private List<Double> coordinates;

    /**
     * Leaves coordinates null until a setter fills them, for example when a JSON library builds
     * the object.
     */
    public AppLocation() {
    }

    /**
     * Longitude comes first, as in the coordinates list.
     */
    public AppLocation(double longitude, double latitude) {
        // Example: new AppLocation(116.4, 39.9) gives coordinates [116.4, 39.9] with type "Point".
        coordinates = new ArrayList<Double>();
        coordinates.add(longitude);
        coordinates.add(latitude);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Double> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(List<Double> coordinates) {
        this.coordinates = coordinates;
    }
}
