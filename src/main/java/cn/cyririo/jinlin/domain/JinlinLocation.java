package cn.cyririo.jinlin.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A user's location as the user info carries it: type "Point" and coordinates [longitude,
 * latitude].
 */
public class JinlinLocation implements Serializable {
    private static final long serialVersionUID = 1L;

    private String type;
    private List<Double> coordinates;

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
