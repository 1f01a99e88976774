package cn.cyririo.jinlin.domain;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * Coordinates are kept as strings, not numbers. The no-argument constructor leaves both null.
 */
public class LocationEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String latitude;
    private String longitude;

    public LocationEntity(){
        super();
    }

    /**
     * Argument order is latitude, then longitude.
     */
    public LocationEntity(String lat, String lng){
        this.latitude = lat; this.longitude = lng;
    }

    @b_2(a = "lat")
    public String getLatitude() {
        return latitude;
    }
    @b_2(a = "lat")
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    @b_2(a = "lng")
    public String getLongitude() {
        return longitude;
    }

    @b_2(a = "lng")
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
